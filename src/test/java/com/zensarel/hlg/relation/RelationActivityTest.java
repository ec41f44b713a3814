package com.zensarel.hlg.relation;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velbeno.retrofit.RetrofitInitConfig;
import com.velbeno.retrofit.RetrofitManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RelationActivityTest {
    /** Until the start-up task that configures the network SDK is in the build, plain header values stand in. */
    public static void networkConfig() {
        Backend.start();
        RetrofitManager.getInstance().init((RetrofitInitConfig) Proxy.newProxyInstance(RetrofitInitConfig.class.getClassLoader(),
            new Class<?>[] {RetrofitInitConfig.class}, (p, m, a) -> m.getReturnType() == boolean.class ? false
                : m.getReturnType() == String.class ? "0" : RuntimeEnvironment.getApplication()));
    }

    /** The screen once it shows the text (the first request also loads the TLS trust store, which is slow). */
    public static String awaitScreen(AppDriver driver, String text) throws InterruptedException {
        String screen = "";
        for (int i = 0; i < 60 && !screen.contains(text); i++) { driver.waitFor(250); screen = driver.screen(); }
        return screen;
    }

    @Test
    public void followsAndFansOfAUserAreListed() throws Exception {
        networkConfig();
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/relation").withString("user_id", "10001").withString("sub_page", "fans").navigation(driver.app());
        String screen = awaitScreen(driver, "Juniper");
        assertTrue(screen, screen.contains("Pebble") && screen.contains("Juniper"));
        assertTrue(screen, screen.contains("Weekend hiker."));
    }
}
