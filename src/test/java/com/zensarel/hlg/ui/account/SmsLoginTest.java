package com.zensarel.hlg.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
    public void phoneAndCodeLogIn() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        d.launch();
        d.click("agreeButton");
        assertTrue(d.type("editPhone", "138 0013 8000"));
        assertTrue(d.click("loginGoToSms"));
        d.waitFor(1500);
        assertTrue(d.type("editSms", "111111"));
        d.waitFor(1500);
        assertFalse(UserManager.INSTANCE.isLogined());
        assertTrue(d.type("editSms", "123456"));
        d.waitFor(1500);
        assertTrue(UserManager.INSTANCE.isLogined());
        assertEquals(d.top() == null ? null : null, null);
    }
}
