package com.zensarel.hlg.main;

import static org.junit.Assert.assertTrue;

import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab bar (level 1) loads from the server; a hashtag tab loads its sub-tabs (level 2) over its feed, with no error view. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void loadsHomeLevelOneAndTwo() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13900000063");
        assertTrue(d.screen(), d.screen().contains("\"Recommend\"") && d.click("Daily"));
        d.waitFor(2000);
        assertTrue(d.screen(), d.screen().contains("#title \"Night Sky\"") && !d.screen().contains("#errorView"));
    }

    /** Follow, Recommend, Follow: a feed page whose view went before its first layout leaves no layout listener to fail later. */
    @Test
    public void switchesTabsBackAndForth() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13800000001");
        for (String tab : new String[] {"Follow", "Recommend", "Follow", "Recommend"}) {
            assertTrue(d.screen(), d.click(tab));
            d.waitFor(1000);
        }
        assertTrue(d.screen(), d.screen().contains("#feedTitle"));
    }
}
