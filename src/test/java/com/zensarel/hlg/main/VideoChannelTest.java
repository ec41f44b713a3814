package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.zensarel.hlg.ui.components.detail.viewpager2.NestedScrollViewPager2;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab bar's video tab opens the video channel on its first channel's videos; the switcher opens the
 * channel list, and a channel picked there is the one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoChannelTest {
    @Test
    public void watchesAChannelAndSwitchesChannels() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/main").navigation();
        d.waitFor(2000);
        d.answerPermissions(false);
        assertTrue(d.screen(), d.click("Video"));
        d.waitFor(2500);
        assertEquals(d.screen(), "Outdoors", ((TextView) d.find("firstDesc")).getText().toString());
        assertNotNull(d.screen(), d.find("Creek sounds"));
        android.view.View bar = d.find("videoBottomView");
        int[] barAt = new int[2], followAt = new int[2];
        bar.getLocationOnScreen(barAt);
        d.find("followButton").getLocationOnScreen(followAt);
        assertTrue("the Follow band lies under the bottom bar, not on it", followAt[1] >= barAt[1] + bar.getHeight());

        assertTrue(d.click("firstAvatar"));
        d.waitFor(1000);
        assertTrue(d.screen(), d.click("Night Sky"));
        d.waitFor(2500);
        assertEquals(d.screen(), "Night Sky", ((TextView) d.find("firstDesc")).getText().toString());
        // the post pager moved on to the channel's video (the list holds every channel's videos in channel order)
        assertEquals(1, ((NestedScrollViewPager2) d.find("detailVerticalPager")).getCurrentItem());
    }
}
