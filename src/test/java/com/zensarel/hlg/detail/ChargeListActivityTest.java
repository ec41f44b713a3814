package com.zensarel.hlg.detail;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post's likers list shows the people who liked it, from the server. */
@RunWith(RobolectricTestRunner.class)
public class ChargeListActivityTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void listsThePostsLikers() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/chargeList").withString("feed_item_id", "40001").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        assertTrue(driver.screen().startsWith("== com.zensarel.hlg.ui.detail.ChargeListActivity"));
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Pebble") && screen.contains("Juniper") && !screen.contains("Orbit"));
    }
}
