package com.zensarel.hlg.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.backend.StandInBackend;

/** The message page's unread count (a follow notice here) shows as the bottom bar's message tab badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageBadgeTest {
    @Test
    public void theMessageTabShowsTheUnreadCount() throws Exception {
        Backend.start();
        AppDriver driver = new AppDriver();
        Login.logIn(driver, "13800138456");
        String me = UserManager.INSTANCE.getUserId();
        Map<String, String> follow = new HashMap<>();
        follow.put("ud", "10002");
        follow.put("targetUserId", me);
        // Pebble follows the new user (the app's own session cookie is held back for this request).
        String cookie = StandInBackend.headers.remove("Cookie");
        StandInBackend.post("relation/v1/follow", follow);
        StandInBackend.headers.put("Cookie", cookie);

        ARouter.getInstance().build("/app/main").navigation();
        driver.waitFor(3000);
        TextView badge = (TextView) driver.find("badgeView");
        assertNotNull(driver.screen(), badge);
        assertEquals("1", badge.getText().toString());
        UserManager.INSTANCE.logout(driver.app());
    }
}
