package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** /app/main with sub_page=discovery opens on the explore tab (its recommended page shows the server's posts). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void opensOnTheChosenTab() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/main").withString("sub_page", "discovery").navigation();
        d.waitFor(2500);
        assertEquals("com.zensarel.hlg.ui.main.MainActivity", d.top().getClass().getName());
        ViewPager tabs = (ViewPager) d.find("mainTabPager");
        assertEquals(1, tabs.getCurrentItem());
        assertNotNull(d.screen(), d.find("Cat sketch"));
    }

    /** Back once asks again with a toast (for two seconds); back twice leaves the app. */
    @Test
    public void backTwiceExits() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/main").navigation();
        d.waitFor(1500);
        // the recommend tab asks once for location (while it is denied); the person says no
        assertTrue(d.screen(), d.screen().contains("-- permission request android.permission.ACCESS_FINE_LOCATION") && d.answerPermissions(false));
        Activity main = d.top();
        d.back();
        assertFalse(main.isFinishing());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast(main.getString(com.zensarel.hlg.R.string.back_finish)));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        d.back();
        assertFalse("the second press came too late", main.isFinishing());
        d.back();
        assertTrue(main.isFinishing());
    }
}
