package com.zensarel.hlg.search;

import androidx.viewpager.widget.ViewPager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search screen: hot words, suggestions while typing, an empty query, and a search kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    /** What the launch's network init gives the request headers (the launch screen is not in the build). */
    @Test
    public void searchesFromHotWordsSuggestionsAndTheBox() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/search").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.screen().contains("#recommendText \"Daily\""));
        driver.type("searchEditText", "zzqx");
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.screen().contains("#emptyView \"No suggestions\""));
        driver.type("searchEditText", "ca");
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.screen().contains("#name \"Cat sketch\""));
        driver.click("Cat sketch");
        driver.settle();
        EditText box = (EditText) driver.find("searchEditText");
        assertTrue(box.getText().toString(), box.getText().toString().equals("Cat sketch"));
        box.setText("");
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.screen().contains("Cat sketch"));
        assertTrue(driver.enter(null)); // the keyboard's search key on the focused box
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast("Search value empty"));
    }

    /** A typed query is sent with the keyboard's search key: the result pager shows what was found. */
    @Test
    public void sendsATypedQueryWithTheSearchKey() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/search").navigation(driver.app());
        driver.settle();
        driver.type("searchEditText", "Orb");
        assertTrue(driver.enter("searchEditText"));
        driver.waitFor(2000);
        assertTrue(driver.screen(), driver.screen().contains("#userName \"Orbit\""));
    }

    /** A suggestion picked searches it: the result pager's "all" page shows the users and posts found. */
    @Test
    public void showsTheResultsOfASearch() throws Exception {
        AppDriver driver = searchJuniperFromASuggestion();
        String screen = driver.screen();
        assertTrue(screen, screen.contains("#searchResultTabLayout"));
        assertTrue(screen, screen.contains("#title \"Search result user\""));
        assertTrue(screen, screen.contains("#userName \"Juniper\""));
        assertTrue(screen, screen.contains("#feedTitle \"Cat sketch\""));
    }

    /** The result tabs carry their titles, and a tapped tab or the all page's "see all" link shows its page. */
    @Test
    public void switchesTheResultTabs() throws Exception {
        AppDriver driver = searchJuniperFromASuggestion();
        ViewPager pager = (ViewPager) driver.find("searchResultLayout");
        assertTrue(driver.screen(), driver.click("more"));
        driver.waitFor(500);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(driver.screen(), driver.click("Search result work"));
        driver.waitFor(500);
        assertEquals(3, pager.getCurrentItem());
        driver.click("Search result user");
        driver.waitFor(500);
        assertEquals(1, pager.getCurrentItem());
    }

    /** Opens search, types "Jun" and picks the suggestion Juniper: the result pager shows its search. */
    private static AppDriver searchJuniperFromASuggestion() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/search").navigation(driver.app());
        driver.settle();
        driver.type("searchEditText", "Jun");
        driver.waitFor(1500);
        driver.click("Juniper");
        driver.waitFor(2000);
        return driver;
    }
}
