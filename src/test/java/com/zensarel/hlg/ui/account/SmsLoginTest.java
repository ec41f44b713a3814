/*
 * Tests the login screen opened by route with ARouter's default context: the SMS button's enabled
 * state for the phone typed, the code check, one-click login from a SIM, the third-party button
 * and the code page's texts. Each test starts the backend and builds its own AppDriver; the
 * one-click and third-party tests log out first when someone is signed in and again at the end,
 * since UserManager.INSTANCE is shared between tests.
 */
package com.zensarel.hlg.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    @Test
    public void theSmsButtonStaysOffForAnEmptyOrMalformedNumber() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/account/login").navigation();
        d.waitFor(500);
        // A seven-digit number and an empty field both leave the button off; only the full eleven
        // digits turn it on.
        d.type("editPhone", "1380013");
        assertFalse(d.find("loginGoToSms").isEnabled());
        d.type("editPhone", "");
        assertFalse(d.find("loginGoToSms").isEnabled());
        d.type("editPhone", "13800138000");
        assertTrue(d.find("loginGoToSms").isEnabled());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneLogsIn() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/account/login").navigation();
        d.waitFor(500);
        assertTrue(d.type("editPhone", "13800138000"));
        assertTrue(d.click("loginGoToSms"));
        d.waitFor(1000);
        // No confirm button is clicked: typing the code is enough to send it, and a wrong one only
        // toasts and leaves nobody signed in.
        d.type("editSmsCode", "111111");
        d.waitFor(1500);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast("wrong code"));
        assertFalse(UserManager.INSTANCE.isLogined());
        d.type("editSmsCode", "123456");
        d.waitFor(1500);
        assertTrue(UserManager.INSTANCE.isLogined());
        // The right code signs in and leads to BelreTroActivity, checked by its class name.
        assertEquals("com.zensarel.hlg.ui.guide.BelreTroActivity", d.top().getClass().getName());
    }

    @Test
    public void oneClickLoginSignsInTheSimsOwner() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        if (UserManager.INSTANCE.isLogined()) UserManager.INSTANCE.logout(d.app());
        d.sim("46000", "13800000004");
        ARouter.getInstance().build("/app/account/login").navigation();
        d.waitFor(1000);
        // The one-click page shows the SIM's number with its middle four digits masked by stars.
        assertTrue(d.screen(), d.screen().contains("#phoneNumber \"138 **** 0004\""));
        assertTrue(d.click("loginOneClick"));
        d.waitFor(1500);
        // The agreement tick is kept from an earlier login on this device; without it the click logs nobody in.
        if (!UserManager.INSTANCE.isLogined()) {
            assertTrue(d.click("checkbox"));
            assertTrue(d.click("loginOneClick"));
            d.waitFor(2000);
        }
        assertTrue(UserManager.INSTANCE.isLogined());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast("Login success"));
        assertEquals("10004", UserManager.INSTANCE.getUserId()); // Orbit, the seed's owner of that number
        UserManager.INSTANCE.logout(d.app());
    }

    @Test
    public void logsInWithAThirdPartyAccount() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        if (UserManager.INSTANCE.isLogined()) UserManager.INSTANCE.logout(d.app());
        ARouter.getInstance().build("/app/account/login").navigation();
        d.waitFor(500);
        android.app.Activity login = d.top();
        assertTrue(d.click("kwaiLogin")); // the SSO SDK's own platform
        d.waitFor(2000);
        assertTrue(UserManager.INSTANCE.isLogined());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast("Login success"));
        // Either state is accepted, since the screen may already be destroyed by the time of the
        // check.
        assertTrue("the login screen ends with its result", login.isFinishing() || login.isDestroyed());
        UserManager.INSTANCE.logout(d.app());
    }

    /** The code page's tip names the phone and the resend button counts the seconds down. */
    @Test
    public void theCodePageShowsThePhoneAndTheSeconds() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/account/login").navigation();
        d.waitFor(500);
        d.type("editPhone", "13800138001");
        d.click("loginGoToSms");
        d.waitFor(1000);
        String screen = d.screen();
        // The seconds are matched as any digits, so the assertion holds at any point of the
        // countdown.
        assertTrue(screen, screen.contains("#smsPhone \"Sms tip 138 0013 8001\"") && screen.matches("(?s).*#reGetSms \"Get sms count \\d+\".*"));
    }
}
