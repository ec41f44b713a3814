/*
 * Signs a new user in, has another account follow them through the backend, then opens the main
 * route and checks the message tab's badge text. The follow is sent before the main screen opens,
 * so the first unread count the screen loads already includes it.
 */
package com.zensarel.hlg.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message page's unread count (a follow notice here) shows as the bottom bar's message tab badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageBadgeTest {
    @Test
    public void theMessageTabShowsTheUnreadCount() throws Exception {
        Backend.start();
        AppDriver driver = new AppDriver();
        Login.logIn(driver, "13800138456");
        // The follow below targets this id, so it is read only after the login has finished.
        String me = UserManager.INSTANCE.getUserId();
        // Pebble follows the new user.
        Backend.as("13800000002", "relation/v1/follow", "targetUserId", me);

        ARouter.getInstance().build("/app/main").navigation();
        driver.waitFor(3000);
        TextView badge = (TextView) driver.find("badgeView");
        assertNotNull(driver.screen(), badge);
        // The only unread item for this new number is the single follow notice, so any other count
        // fails.
        assertEquals("1", badge.getText().toString());
        // UserManager.INSTANCE lives for the whole process, so signing out here leaves later tests
        // in that process starting signed out.
        UserManager.INSTANCE.logout(driver.app());
    }
}
