package com.zensarel.hlg.host;

import android.app.Activity;
import com.alibaba.android.arouter.launcher.ARouter;

/** The publish tests' shared steps: a user signed in, "+" tapped with the device's media store in place, media picked in the album. */
public final class Publishing {
    private Publishing() {}

    /** The user is signed in as a kept login gives it: uid 1000N is the phone 1380000000N (a seed user, or a new one). */
    public static void signIn(String uid) throws java.io.IOException {
        Login.keep("1380000" + uid.substring(1));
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
        // an install's first publish page shows its guide over the page: a tap beside "+" fades it
        if (driver.find("clickBg") != null) { driver.click("clickBg"); driver.waitFor(500); }
        return driver.top();
    }
}
