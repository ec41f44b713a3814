/*
 * Opens the author ranking by route as a kept-logged-in user and reads the screen dump. The first
 * tab must show both class tabs, the author Maple, the rules link and a dash as the user's rank.
 * Orbit appears only after switching to Outdoors, where the first-place label shows, and tapping
 * the rules link must open the web page.
 */
package com.zensarel.hlg.rank;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.scheme.H5Activity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The author ranking: its tabs are the server's item classes, each listing that class's authors by likes under the user's own place; its rules link opens the rules page. */
@RunWith(RobolectricTestRunner.class)
public class AuthorRankingTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void listsTabsAndAuthors() throws Exception {
        AppDriver driver = new AppDriver();
        Login.keep("13800000002");
        ARouter.getInstance().build("/app/rank/author").navigation(driver.app());
        driver.settle();
        driver.waitFor(2000);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("\"Daily\"") && screen.contains("\"Outdoors\""));
        assertTrue(screen, screen.contains("#authorName \"Maple\"") && screen.contains("#rankRule"));
        // Orbit must be absent here, which shows that each tab has its own list.
        assertTrue(screen, screen.contains("#rankNumber \"-\"") && !screen.contains("#authorName \"Orbit\""));
        driver.click("Outdoors");
        driver.waitFor(2000);
        screen = driver.screen();
        assertTrue(screen, screen.contains("#rankText \"AuthorRankFirst\"") && screen.contains("#authorName \"Orbit\""));
        driver.click("rankRule");
        driver.settle();
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof H5Activity);
    }
}
