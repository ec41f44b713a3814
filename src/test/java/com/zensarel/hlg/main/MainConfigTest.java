package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;

import com.kwai.sdk.switchconfig.SwitchConfigManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen fetches the server's switch config for the signed-in user and applies it. */
@RunWith(RobolectricTestRunner.class)
public class MainConfigTest {
    @Test
    public void appliesTheRemoteSwitchConfig() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13900000063");
        assertEquals("local stub", SwitchConfigManager.getInstance().getString("serverName", ""));
    }
}
