package com.zensarel.hlg.poi;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A place page: its header, filled from the place's detail. */
@RunWith(RobolectricTestRunner.class)
public class PoiPageTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void showsThePlaceHeader() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/location").withString("location_id", "30001").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("#headlocationName \"Riverside Park\"") && screen.contains("1 River Road"));
    }
}
