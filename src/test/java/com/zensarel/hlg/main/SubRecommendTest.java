package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The standalone recommend screen (/app/sub) loads the recommended feed from the server and shows its posts. */
@RunWith(RobolectricTestRunner.class)
public class SubRecommendTest {
    @Test
    public void showsTheRecommendedPosts() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/sub").navigation();
        d.waitFor(2500);
        assertEquals("com.zensarel.hlg.ui.main.SubRecommendActivity", d.top().getClass().getName());
        assertNotNull(d.find("Cat sketch"));
        assertNotNull(d.find("Juniper"));
    }
}
