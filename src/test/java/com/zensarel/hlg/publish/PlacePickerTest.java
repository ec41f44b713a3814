package com.zensarel.hlg.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Publishing;
import com.zensarel.hlg.ui.publish.PublishActivity;
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The publish page's place row opens the place picker; a place typed (after another search) and tapped by its name there shows on the publish page. */
@RunWith(RobolectricTestRunner.class)
public class PlacePickerTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void aPickedPlaceShowsOnThePublishPage() throws Exception {
        Publishing.signIn("10006");
        AppDriver driver = new AppDriver();
        Publishing.pick(driver, "IMG_0001.jpg");
        assertTrue(driver.screen(), driver.click("publishTitlePoi"));
        driver.waitFor(1000);
        assertTrue(driver.screen(), driver.top() instanceof LocationAddActivity);
        // the picker asks for location (it is denied); the person says no and searches instead
        assertTrue(driver.screen(), driver.screen().contains("-- permission request android.permission.ACCESS_FINE_LOCATION") && driver.answerPermissions(false));
        driver.type("hashTagSearchEditText", "Hill");
        driver.waitFor(1500);
        driver.type("hashTagSearchEditText", "River");
        driver.waitFor(1500);
        String picker = driver.screen();
        assertTrue(picker, picker.contains("Riverside Park") && !picker.contains("Hill Lookout") && !picker.contains("Corner Cafe"));
        assertTrue(picker, driver.click("Riverside Park"));
        driver.waitFor(1000);
        assertTrue(driver.screen(), driver.top() instanceof PublishActivity);
        assertEquals("Riverside Park", ((PublishActivity) driver.top()).getViewModel().getPublishLocation().getValue().getName());
        assertTrue(driver.screen(), driver.screen().contains("#poiTitle \"Riverside Park\""));
    }

    /** With location allowed earlier but turned off, the picker stops loading at once and offers to try again. */
    @Test
    public void withLocationOffThePickerOffersToTryAgain() throws Exception {
        Publishing.signIn("10006");
        AppDriver driver = new AppDriver();
        shadowOf(driver.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        org.robolectric.shadows.ShadowLocationManager location = shadowOf(driver.app().getSystemService(android.location.LocationManager.class));
        location.setProviderEnabled("gps", false);
        location.setProviderEnabled("network", false);
        Publishing.pick(driver, "IMG_0001.jpg");
        driver.click("publishTitlePoi");
        driver.waitFor(1000);
        String picker = driver.screen();
        assertTrue(picker, picker.contains("Poi logon lock msg") && !picker.contains("HlgLoadingDialog"));
    }
}
