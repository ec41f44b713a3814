package com.zensarel.hlg.host;

import static org.junit.Assert.assertTrue;

import app.startup.PassportInitConfigImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.middleware.login.base.ResponseCallback;
import com.kwai.middleware.login.model.LoginInfo;
import com.velbeno.passport.PassportManager;
import com.velbeno.passport.azeroth.PassportAzerothApiServiceImpl;
import com.zensarel.hlg.base.UserManager;

/** Signs in by phone as the login page does: the start's passport set-up, the server's SMS code, the app's login success. */
public final class Login {
    private Login() {
    }

    /** Waits for this sign-in, not one an earlier test left. */
    public static void logIn(AppDriver d, String phone) throws InterruptedException {
        PassportManager.getInstance().init(new PassportInitConfigImpl(d.app()));
        PassportManager.getInstance().setApiService(new PassportAzerothApiServiceImpl());
        boolean[] done = {false};
        PassportManager.getInstance().getPassportApiService().loginByPhone("+86", phone, "123456", "", new ResponseCallback<LoginInfo>() {
            @Override public void onSuccess(LoginInfo info) { UserManager.INSTANCE.onLoginSuccess(info, "PHONE", "test"); done[0] = true; }
            @Override public void onFailed(Throwable t) { throw new AssertionError(t); }
        });
        for (int i = 0; i < 100 && !done[0]; i++) d.waitFor(100);
        assertTrue(done[0] && UserManager.INSTANCE.isLogined());
    }

    /** The phone's user signed in as a kept login restores it: the server's login, then the app's login state and the passport's tokens. */
    public static void keep(String phone) throws java.io.IOException {
        LoginInfo me = LoginInfo.parse("hlg.api", Backend.login(phone));
        UserManager.INSTANCE.getLoginInfoLiveData().setValue(me);
        app.main.core.base.SessionSync.Companion.getInstance().sync();
    }

    /** Signs in, then opens the main screen (/app/main), lets its first requests answer and says no to the location prompt its recommend tab shows. */
    public static void logInToMainScreen(AppDriver d, String phone) throws InterruptedException {
        logIn(d, phone);
        ARouter.getInstance().build("/app/main").navigation();
        d.waitFor(2500);
        d.answerPermissions(false);
    }
}
