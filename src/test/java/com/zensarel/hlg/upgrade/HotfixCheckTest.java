/*
 * Publishes one patch for this build's tinker id before any test runs. The test then checks that
 * an app start downloads it into files/patch and reports it to the backend as downloaded but not
 * merged.
 */
package com.zensarel.hlg.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.backend.StandInBackend;

/** The hot-fix check at start: the patch published for this build is fetched and reported downloaded; this host can't apply it. */
@RunWith(RobolectricTestRunner.class)
public class HotfixCheckTest {
    /**
     * Base path of the backend's patch endpoints; "publish" and "reports" are appended to it.
     */
    private static final String P = "rest/zt/appsupport/android/patch/";

    @BeforeClass
    public static void publish() throws Exception {
        Backend.start();
        Map<String, Object> form = new HashMap<>();
        form.put("tinkerId", "3.7.2.3070200");
        form.put("content", "a patch");
        StandInBackend.post(P + "publish", form);
    }

    @Test
    public void fetchesThePublishedPatchAtStart() throws Exception {
        AppDriver d = new AppDriver();
        // Two seconds give the start-up check time to fetch and save the patch.
        d.waitFor(2000);
        File[] patches = new File(d.app().getFilesDir(), "patch").listFiles();
        assertEquals(1, patches.length);
        // The file is named by the patch's md5 plus ".apk", so stripping the extension gives the
        // key under which the backend files its reports.
        String md5 = patches[0].getName().replace(".apk", "");
        JsonObject reports = StandInBackend.post(P + "reports", null).getAsJsonObject("reports").getAsJsonObject(md5);
        assertEquals(1, reports.get("downloaded").getAsInt());
        // The patch is only downloaded, so no merged report may exist.
        assertFalse(reports.has("merged"));
        assertTrue(patches[0].length() > 0);
    }
}
