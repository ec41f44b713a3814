/*
 * Runs two checks on the hashtag ranking, opened by route for a kept-logged-in user. First, the
 * dump must list Daily before Outdoors, the rules link must be present, and the back button must
 * sit above the list. Second, a tap on the Outdoors row must open the hashtag page headed
 * Outdoors.
 */
package com.zensarel.hlg.rank;

import com.zensarel.hlg.ui.hashtag.HashTagActivity;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hashtag ranking lists the hashtags by heat under a header that links the rules. */
@RunWith(RobolectricTestRunner.class)
public class HashTagRankingTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void listsHashTagsByHeat() throws Exception {
        AppDriver driver = new AppDriver();
        Login.keep("13800000001");
        ARouter.getInstance().build("/app/rank/hashtag").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        String screen = driver.screen();
        // Order is compared by where each quoted name first appears in the dump, so Daily, ranked
        // higher by heat, must come earlier.
        assertTrue(screen, screen.contains("#rankRule") && screen.indexOf("\"Daily\"") < screen.indexOf("\"Outdoors\""));
        // getLocationOnScreen fills x then y, so comparing index 1 checks that the back button's
        // top lies above the list's top.
        int[] back = new int[2], list = new int[2];
        driver.find("back").getLocationOnScreen(back);
        driver.find("mainList").getLocationOnScreen(list);
        assertTrue(back[1] + " " + list[1], back[1] < list[1]);
    }

    /** A tapped row opens its hashtag. */
    @Test
    public void opensATappedHashTag() throws Exception {
        AppDriver driver = new AppDriver();
        Login.keep("13800000001");
        ARouter.getInstance().build("/app/rank/hashtag").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        driver.click("Outdoors");
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.top() instanceof HashTagActivity && driver.screen().contains("#headGroupName \"Outdoors\""));
    }
}
