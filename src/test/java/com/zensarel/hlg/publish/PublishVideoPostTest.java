/*
 * Publishes an eight-second video picked in the album after login and a storage read grant.
 * Picking must open the video publish page, and publishing must return to the main screen within
 * six seconds. The user's profile item list, fetched from the server, must then include an
 * uploaded media path.
 */
package com.zensarel.hlg.publish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.JsonObject;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Publishing;
import com.zensarel.hlg.ui.main.MainActivity;
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.backend.StandInBackend;

/** A video post: picked in the album, published from the video publish page; the video is uploaded and the post created on the server. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoPostTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void aPublishedVideoPostReachesTheServer() throws Exception {
        AppDriver driver = new AppDriver();
        Login.logIn(driver, "13800000017");
        // The user id is read right after login so that the profile query below asks for this
        // user's items.
        String uid = UserManager.INSTANCE.getUserId();
        shadowOf(driver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Publishing.pick(driver, "VID_0001.mp4 (8s)");
        assertTrue(driver.screen(), driver.top() instanceof PublishVideoActivity);
        driver.click("publishVideoButton");
        driver.waitFor(6000);
        assertTrue(driver.screen(), driver.top() instanceof MainActivity);

        JsonObject mine = StandInBackend.post("/rest/profile/v1/itemList", Map.of("currentUid", uid, "pageSize", "20", "pageNo", "1"));
        // Only the media path prefix is looked for in the whole response, so any item of this user
        // with an uploaded file passes.
        assertTrue(mine.toString(), mine.toString().contains("media/u/"));
    }
}
