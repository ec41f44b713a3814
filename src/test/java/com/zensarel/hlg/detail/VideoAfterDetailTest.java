/*
 * Signs in to the main screen and opens video post 40006 through the router. After a wait it goes
 * back, opens the Video tab and taps its video, then reads the time label to check that the tab's
 * player runs.
 */
package com.zensarel.hlg.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After a video post's page (which keeps its place and play state), the home video tab's copy of that video still plays. */
@RunWith(RobolectricTestRunner.class)
public class VideoAfterDetailTest {
    @Test
    public void theVideoTabPlaysAVideoWatchedOnItsPostPage() throws Exception {
        // The backend is started inside the test, since this class has no class-level setup.
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13800000001");
        ARouter.getInstance().build("/app/detail").withString("item_id", "40006").navigation(d.app());
        d.settle();
        d.waitFor(3000);
        d.back();
        d.waitFor(1000);
        assertTrue(d.screen(), d.click("Video"));
        d.waitFor(2500);
        assertTrue(d.screen(), d.click("detailVideo"));
        String time = ((TextView) d.find("detailTime")).getText().toString();
        // A label with "-" in it fails the test, and so does a label at exactly "00:00" or
        // "00:10". Either of those values is taken as a player that isn't running.
        assertFalse("the time left is a time: " + time, time.contains("-"));
        assertFalse("the video plays: its time runs", time.equals("00:00") || time.equals("00:10"));
    }
}
