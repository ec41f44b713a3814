/*
 * Checks the relation screen opened by route on a user's fans page. One test waits for the first
 * fan and its bio. The other logs in, follows a fan with the list's button and polls the server's
 * follow list until the fan shows, then taps again and expects the fan gone.
 */
package com.zensarel.hlg.relation;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.profile.ProfilePageTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelationActivityTest {
    /** The screen once it shows the text (the first request also loads the TLS trust store, which is slow). */
    public static String awaitScreen(AppDriver driver, String text) throws InterruptedException {
        String screen = "";
        // Polls up to 60 times at 250 ms, about 15 seconds. It returns the last dump even when the
        // text never appeared, so callers still assert on it.
        for (int i = 0; i < 60 && !screen.contains(text); i++) { driver.waitFor(250); screen = driver.screen(); }
        return screen;
    }

    @Test
    public void followsAndFansOfAUserAreListed() throws Exception {
        Backend.start();
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/relation").withString("user_id", "10001").withString("sub_page", "fans").navigation(driver.app());
        // Other tests add followers on the shared server, so only the first fan is awaited.
        String screen = awaitScreen(driver, "Pebble");
        assertTrue(screen, screen.contains("fanName \"Pebble\"") && screen.contains("Weekend hiker."));
    }

    @Test
    public void aFanIsFollowedAndUnfollowedFromTheList() throws Exception {
        Backend.start();
        AppDriver driver = new AppDriver();
        Login.logIn(driver, "13800138304");
        String me = UserManager.INSTANCE.currentUserId();
        ARouter.getInstance().build("/app/relation").withString("user_id", "10001").withString("sub_page", "fans").navigation(driver.app());
        awaitScreen(driver, "Juniper");
        assertTrue(driver.screen(), driver.click("fanFollow"));
        String follows = "";
        // Accepts either fan name because the test does not pin down which row's button was
        // tapped; it polls up to 20 times at 300 ms.
        for (int i = 0; i < 20 && !(follows.contains("Pebble") || follows.contains("Juniper")); i++) {
            driver.waitFor(300);
            follows = ProfilePageTest.get("profile/v1/followList?currentUid=" + me);
        }
        assertTrue(follows, follows.contains("Pebble") || follows.contains("Juniper"));
        // The same button again unfollows.
        assertTrue(driver.screen(), driver.click("fanFollow"));
        driver.waitFor(1500);
        // The unfollow is checked once, after a fixed wait, without polling.
        follows = ProfilePageTest.get("profile/v1/followList?currentUid=" + me);
        assertTrue(follows, !follows.contains("Pebble") && !follows.contains("Juniper"));
    }
}
