package com.zensarel.hlg.host;

import android.app.Activity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.middleware.login.model.LoginInfo;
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
