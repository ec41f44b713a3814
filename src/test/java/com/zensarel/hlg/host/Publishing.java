package com.zensarel.hlg.host;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.startup.PassportInitConfigImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.middleware.login.base.ResponseCallback;
import com.kwai.middleware.login.model.LoginInfo;
import com.velbeno.passport.PassportManager;
import com.velbeno.passport.azeroth.PassportAzerothApiServiceImpl;
import com.zensarel.hlg.base.UserManager;

/** The publish tests' shared steps: a user signed in, "+" tapped with the device's media store in place, media picked in the album. */
public final class Publishing {
    private Publishing() {}

    /** The user is signed in as a kept login gives it (the app's login data set; no passport round trip). */
    public static void signIn(String uid) {
        LoginInfo me = new LoginInfo();
        me.userID = uid;
        me.passToken = "pass-" + uid;
        UserManager.INSTANCE.getLoginInfoLiveData().setValue(me);
    }

    /** Signs in with a seed phone number and the SMS code through the passport stand-in; waits for this login and returns the user's id. */
    public static String signInByPhone(AppDriver driver, String phone) throws InterruptedException {
        boolean[] done = {false};
        PassportManager.getInstance().init(new PassportInitConfigImpl(driver.app()));
        PassportManager.getInstance().setApiService(new PassportAzerothApiServiceImpl());
        PassportManager.getInstance().getPassportApiService().loginByPhone("+86", phone, "123456", "", new ResponseCallback<LoginInfo>() {
            @Override public void onSuccess(LoginInfo info) { UserManager.INSTANCE.onLoginSuccess(info, "PHONE", "test"); done[0] = true; }
            @Override public void onFailed(Throwable t) { throw new AssertionError(t); }
        });
        driver.waitFor(1500);
        assertTrue("signed in as " + phone, done[0]);
        return UserManager.INSTANCE.getUserId();
    }

    /** Taps "+" (/app/publish/proxy): the album opens, or the kept draft's page. */
    public static void plus(AppDriver driver) throws Exception {
        MediaRows.install(driver.app());
        ARouter.getInstance().build("/app/publish/proxy").navigation(driver.app());
        driver.settle();
        driver.waitFor(2000);
    }

    /** "+", the named photos or video picked in the album, then done: the publish page they open on. */
    public static Activity pick(AppDriver driver, String... media) throws Exception {
        plus(driver);
        for (String m : media) driver.click(m);
        driver.click("完成");
        driver.waitFor(3000);
        return driver.top();
    }
}
