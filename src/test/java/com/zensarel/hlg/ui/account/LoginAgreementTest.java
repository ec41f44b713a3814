/*
 * From a fresh launch, accepts the first dialog, types a phone and asks for the SMS step twice:
 * without the agreement ticked it gets a toast and no code field, and once the checkbox is clicked
 * the code field appears.
 */
package com.zensarel.hlg.ui.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginAgreementTest {
    @Test
    public void smsLoginGoesOnOnlyWithTheAgreementTicked() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        // A new install: GlobalMmkvHolder (an object) keeps an earlier test's store, where a login marks the agreement accepted.
        app.media.GlobalMmkvHolder.INSTANCE.getMmkv().remove("HasAgreeService");
        d.launch(); // the splash fetches the server's switches (hlg_loginCheckboxOnClickStatus true)
        assertTrue(d.click("agreeButton"));
        d.waitFor(1500);
        assertTrue(d.type("editPhone", "13800138020"));
        assertTrue(d.click("loginGoToSms"));
        d.waitFor(500);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast("Please agree to the terms and agreements"));
        // The missing code field shows the refusal kept the user on the phone page, not only that
        // a toast was shown.
        assertNull(d.find("editSmsCode"));
        assertTrue(d.click("checkbox"));
        assertTrue(d.click("loginGoToSms"));
        d.waitFor(1000);
        assertNotNull(d.screen(), d.find("editSmsCode"));
    }
}
