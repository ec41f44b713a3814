package com.zensarel.hlg.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.middleware.login.model.LoginInfo;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.MediaRows;
import com.zensarel.hlg.ui.publish.PublishActivity;
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The publish page's place row opens the place picker; a place typed and picked there shows on the publish page. */
@RunWith(RobolectricTestRunner.class)
public class PlacePickerTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void aPickedPlaceShowsOnThePublishPage() throws Exception {
        LoginInfo me = new LoginInfo();
        me.userID = "10006";
        me.passToken = "pass-10006";
        UserManager.INSTANCE.getLoginInfoLiveData().setValue(me);
        AppDriver driver = new AppDriver();
        MediaRows.install(driver.app());
        ARouter.getInstance().build("/app/publish/proxy").navigation(driver.app());
        driver.settle();
        driver.waitFor(2000);
        driver.click("IMG_0001.jpg");
        driver.click("完成");
        driver.waitFor(3000);
        assertTrue(driver.screen(), driver.click("publishTitlePoi"));
        driver.waitFor(1000);
        assertTrue(driver.screen(), driver.top() instanceof LocationAddActivity);
        driver.type("hashTagSearchEditText", "Cafe");
        driver.waitFor(1500);
        String picker = driver.screen();
        assertTrue(picker, picker.contains("Corner Cafe") && !picker.contains("Hill Lookout"));
        assertTrue(picker, driver.click("locationContainer"));
        driver.waitFor(1000);
        assertTrue(driver.screen(), driver.top() instanceof PublishActivity);
        assertEquals("Corner Cafe", ((PublishActivity) driver.top()).getViewModel().getPublishLocation().getValue().getName());
        assertTrue(driver.screen(), driver.screen().contains("#poiTitle \"Corner Cafe\""));
    }
}
