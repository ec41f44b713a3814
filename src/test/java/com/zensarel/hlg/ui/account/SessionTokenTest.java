package com.zensarel.hlg.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.base.LaunchHelper;
import app.base.LocalStore;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.backend.StandInBackend;

/** The server knows the caller by its token alone; a refreshed token keeps the running app signed in. */
@RunWith(RobolectricTestRunner.class)
public class SessionTokenTest {
    @Test
    public void staysSignedInAfterATokenRefresh() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logIn(d, "13800138621");
        String old = UserManager.INSTANCE.getServiceToken();
        LocalStore.INSTANCE.getKvStore().prefs().putLong("TokenRefresh", 0).commit(); // the last refresh was over a day ago
        LaunchHelper.INSTANCE.checkLogin(d.app());
        for (int i = 0; i < 30 && old.equals(UserManager.INSTANCE.getServiceToken()); i++) d.waitFor(100);
        assertNotEquals(old, UserManager.INSTANCE.getServiceToken());
        // the passport's cookie now carries the renewed token, which the server takes as this user
        StandInBackend.post("relation/v1/follow", Map.of("targetUserId", "10001"));
        assertEquals(1, StandInBackend.post("relation/v1/status", Map.of("targetUserId", "10001")).get("followStatus").getAsInt());
        UserManager.INSTANCE.logout(d.app());
    }

    @Test
    public void aRequestNamingAUserWithoutAValidTokenIsAnonymous() throws Exception {
        Backend.start();
        StandInBackend.headers.put("Cookie", "hlg.api_st=st_expired");
        try {
            StandInBackend.post("relation/v1/follow", Map.of("ud", "10001", "targetUserId", "10004"));
            throw new AssertionError("followed without a token");
        } catch (StandInBackend.ServerException e) {
            assertEquals(401, e.result);
        } finally {
            StandInBackend.headers.remove("Cookie");
        }
    }
}
