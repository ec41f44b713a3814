package com.zensarel.hlg.push;

import static org.junit.Assert.assertTrue;

import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Back from the background (home, then the app's icon), a user with an unread notice (a new account's welcome) gets the push-hint toast. */
@RunWith(RobolectricTestRunner.class)
public class PushHintTest {
    @Test
    public void comingBackShowsTheUnreadNoticeHint() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logIn(d, "13900000082");
        d.launch(); // from the icon: once the privacy terms are agreed, the splash opens the next screen and ends under it
        d.click("agreeButton");
        d.waitFor(5000); // the server's splash ad (3 s), then the main screen
        ShadowToast.reset(); // the first start's hint
        d.home(1000);
        d.waitFor(1500);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast("1 new notices"));
    }
}
