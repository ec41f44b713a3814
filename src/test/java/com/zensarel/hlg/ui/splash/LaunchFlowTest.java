/*
 * Covers the first launches: the privacy consent dialog and its two links, declining or accepting
 * it, the login reached from the splash, and the splash ad on a later start. The backend starts
 * before each test and each test has its own AppDriver. Some tests launch twice so that the second
 * launch sees what the first one stored.
 */
package com.zensarel.hlg.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void backend() { Backend.start(); }

    @Test
    public void firstStartAsksForPrivacyConsentAndDecliningEndsTheApp() {
        driver.launch();
        // On a first start the consent dialog is already showing before any click.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(driver.click("disagreeButton"));
        // After declining no activity is left on top, so the app has ended.
        assertNull(driver.top());
    }

    @Test
    public void eachLinkOfTheConsentOpensItsOwnDocument() {
        driver.launch();
        android.widget.TextView desc = (android.widget.TextView) driver.find("desc");
        android.text.Spanned text = (android.text.Spanned) desc.getText();
        // Each pair holds a link text, read from a string resource by its id, and the fragment the
        // opened document's extras must contain.
        String[][] links = {{desc.getContext().getString(2131820969), "h5/privacy"}, {desc.getContext().getString(2131820971), "h5/agreement"}};
        for (String[] link : links) {
            int at = text.toString().indexOf(link[0]);
            // Drains activities started earlier, so that the next getNextStartedActivity after the
            // click returns the one this link opened.
            while (org.robolectric.Shadows.shadowOf(driver.app()).getNextStartedActivity() != null) { }
            // The first ClickableSpan over the link text is clicked directly, as a tap on that
            // text would be.
            text.getSpans(at, at + link[0].length(), android.text.style.ClickableSpan.class)[0].onClick(desc);
            String opened = String.valueOf(org.robolectric.Shadows.shadowOf(driver.app()).getNextStartedActivity().getExtras());
            assertTrue(opened, opened.contains(link[1]));
        }
    }

    @Test
    public void acceptingOpensTheLoginScreenAndIsRemembered() {
        driver.launch();
        assertTrue(driver.click("agreeButton"));
        Activity login = driver.top();
        assertEquals("com.zensarel.hlg.ui.account.LoginActivity", login.getClass().getName());
        assertNotNull(driver.find("editPhone"));
        // Clears recorded dialogs so that the check after relaunching sees only dialogs from the
        // second start.
        ShadowDialog.reset();
        driver.launch();
        // Consent given on the first start is kept, so the second launch shows no PrivacyDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.zensarel.hlg.ui.components.PrivacyDialog);
    }

    @Test
    public void aSecondStartShowsTheServersSplashAdThenTheMainScreen() throws Exception {
        driver.launch();
        assertTrue(driver.click("agreeButton"));
        // Skipping login reaches the main screen, and the wait below lets it fetch the ad for the
        // next start.
        assertTrue(driver.screen(), driver.click("skipFragment"));
        driver.waitFor(2000); // the main screen fetches the splash ad and its picture
        driver.launch();
        // "#skip" in the screen dump marks the splash ad's skip control.
        assertTrue(driver.screen(), driver.screen().contains("#skip"));
        // 4.5 seconds lets the ad run out so that the app moves on to MainActivity.
        driver.waitFor(4500);
        assertEquals("com.zensarel.hlg.ui.main.MainActivity", driver.top().getClass().getName());
    }

    @Test
    public void theLoginOpenedByTheSplashCanBeSkipped() {
        // With enter_from set to the splash route, the login screen offers the skip control that
        // leads straight to the main screen.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/account/login").withString("enter_from", "/app/splash").navigation();
        driver.settle();
        assertTrue(driver.screen(), driver.click("skipFragment"));
        assertEquals("com.zensarel.hlg.ui.main.MainActivity", driver.top().getClass().getName());
    }
}
