/*
 * Opens post 40001 through the detail route as if from a push, scrolls the image list to its
 * charge row and taps a liker's name. It then checks that the likers list page opens and shows
 * only the post's likers as the server holds them.
 */
package com.zensarel.hlg.detail;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post's charge row shows its likers' avatars; a tap opens the likers list, from the server. */
@RunWith(RobolectricTestRunner.class)
public class ChargeListActivityTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void listsThePostsLikersFromItsChargeRow() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/detail").withString("item_id", "40001").withBoolean("from_push", true).navigation(driver.app());
        driver.settle();
        driver.waitFor(2500);
        ((androidx.recyclerview.widget.RecyclerView) driver.find("imageRecyclerView")).scrollToPosition(4);
        driver.settle();
        assertTrue(driver.screen(), driver.click("Juniper"));
        driver.waitFor(1500);
        assertTrue(driver.screen().startsWith("== com.zensarel.hlg.ui.detail.ChargeListActivity"));
        String screen = driver.screen();
        // Orbit must be absent, so the page lists the post's likers rather than every user.
        assertTrue(screen, screen.contains("Pebble") && screen.contains("Juniper") && !screen.contains("Orbit"));
    }
}
