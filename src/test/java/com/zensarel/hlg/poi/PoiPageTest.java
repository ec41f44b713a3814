/*
 * Opens the place page for place 30001 by route and checks it three ways: the header text in the
 * screen dump, the intent its publish button starts, and the tab pager's position after tabs are
 * tapped. The server is started once for the class, and each test builds its own driver.
 */
package com.zensarel.hlg.poi;

import androidx.viewpager.widget.ViewPager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.publish.PublishProxyActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A place page: its header, filled from the place's detail; its publish button publishes at the place. */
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
        // No name is passed in this route, so the name must come from the place's detail.
        assertTrue(screen, screen.contains("#headlocationName \"Riverside Park\"") && screen.contains("1 River Road"));
    }

    @Test
    public void publishesAtThePlace() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/location").withString("location_id", "30001")
                .withString("location_name", "Riverside Park").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        // Empties the queue of started activities, so the next one read is the one the click
        // starts.
        while (shadowOf(driver.app()).getNextStartedActivity() != null) { }
        driver.find("locationSendButton").performClick();
        Intent started = shadowOf(driver.app()).getNextStartedActivity();
        assertTrue(String.valueOf(started), started != null
                && PublishProxyActivity.class.getName().equals(started.getComponent().getClassName()));
        // The place travels as one string extra, and both the id and the name must be in it.
        String place = started.getStringExtra("model_location");
        assertTrue(String.valueOf(place), place != null && place.contains("30001") && place.contains("Riverside Park"));
    }

    /** A tapped tab stays selected. */
    @Test
    public void keepsTheTappedTab() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/location").withString("location_id", "30001")
                .withString("sub_page", "/app/location/heat").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        ViewPager pager = (ViewPager) driver.find("locationFeedLayout");
        // Newest is the pager's page 1 and hotest is page 0, even though the route opens on the
        // heat sub-page.
        driver.click("Hash tag tab newest");
        driver.waitFor(500);
        assertEquals(1, pager.getCurrentItem());
        driver.click("Hash tag tab hotest");
        driver.waitFor(500);
        assertEquals(0, pager.getCurrentItem());
    }
}
