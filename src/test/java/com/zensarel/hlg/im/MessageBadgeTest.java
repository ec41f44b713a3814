package com.zensarel.hlg.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;
import app.startup.PassportInitConfigImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.middleware.login.base.ResponseCallback;
import com.kwai.middleware.login.model.LoginInfo;
import com.velbeno.passport.PassportManager;
import com.velbeno.passport.azeroth.PassportAzerothApiServiceImpl;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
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
        AtomicReference<String> me = new AtomicReference<>();
        PassportManager.getInstance().init(new PassportInitConfigImpl(driver.app()));
        PassportManager.getInstance().setApiService(new PassportAzerothApiServiceImpl());
        PassportManager.getInstance().getPassportApiService().loginByPhone("+86", "13800138456", "123456", "", new ResponseCallback<LoginInfo>() {
            @Override public void onSuccess(LoginInfo info) { UserManager.INSTANCE.onLoginSuccess(info, "PHONE", "test"); me.set(info.getUserID()); }
            @Override public void onFailed(Throwable t) { throw new AssertionError(t); }
        });
        for (int i = 0; i < 50 && me.get() == null; i++) driver.waitFor(100);
        assertNotNull(me.get());
        Map<String, String> follow = new HashMap<>();
        follow.put("ud", "10002");
        follow.put("targetUserId", me.get());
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
