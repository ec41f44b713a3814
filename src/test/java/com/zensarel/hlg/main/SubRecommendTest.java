package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The standalone recommend screen (/app/sub) loads the recommended feed from the server and shows its posts (a hashtag tab's: that hashtag's). */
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

    /** A level-2 sub-tab (Night Sky) opens the screen on that hashtag's posts only (its tab code is the recommend feed's tabId). */
    @Test
    public void aSubTabShowsItsHashtagsPosts() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13900000731");
        assertTrue(d.screen(), d.click("Daily"));
        d.waitFor(2000);
        assertTrue(d.screen(), d.click("Night Sky"));
        d.waitFor(2500);
        assertEquals("com.zensarel.hlg.ui.main.SubRecommendActivity", d.top().getClass().getName());
        assertNotNull(d.screen(), d.find("Star trails"));
        assertNull(d.screen(), d.find("Cat sketch"));
    }
}
