/*
 * Signs a user into the main screen, taps a feed card's share icon and checks that the screen dump
 * lists the share dialog's class.
 */
package com.zensarel.hlg.main;

import static org.junit.Assert.assertTrue;

import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feed card's share icon opens the post's share sheet with its menu (ShowFeedDialogAction). */
@RunWith(RobolectricTestRunner.class)
public class CardShareTest {
    @Test
    public void shareIconOpensTheSheet() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13900000072");
        assertTrue(d.screen(), d.click("feedShare"));
        // The half-second wait lets the dialog open before the screen is dumped.
        d.waitFor(500);
        String screen = d.screen();
        assertTrue(screen, screen.contains("dialog com.zensarel.hlg.ui.components.share.ShareDialog"));
    }
}
