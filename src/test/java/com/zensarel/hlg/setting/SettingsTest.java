/*
 * Drives the settings area as a user would: most tests log in with their own phone number, open a
 * page by its ARouter route, act on views through the shared AppDriver by id or by text, and wait
 * fixed times for the backend's replies. Results are read back from the screen dump, UserManager,
 * the MMKV store or a config singleton. Many assertions pass the screen dump as their message, so
 * a failing run shows what was on screen.
 */
package com.zensarel.hlg.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.base.LocalStore;
import app.setting.flutterproxy.FlutterProxyConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.sdk.switchconfig.ConfigPriority;
import com.kwai.sdk.switchconfig.SwitchConfigManager;
import com.tencent.mmkv.MMKV;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.setting.SettingActivity;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and the pages it leads to, driven as a person would. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit builds a new test instance for each test method, so every test drives the app through
     * its own AppDriver.
     */
    private final AppDriver d = new AppDriver();

    /**
     * Runs once before the first test of the class, so the backend is up before any login or route
     * is opened.
     */
    @BeforeClass
    public static void server() { Backend.start(); }

    private void logIn(String phone) throws Exception {
        Login.logIn(d, phone);
    }

    /**
     * Uses the application as the navigation context, then settles the driver so the new page is
     * on top before a test reads it.
     */
    private void open(String route) {
        ARouter.getInstance().build(route).navigation(d.app());
        d.settle();
    }

    @Test
    public void logsOutFromTheSettings() throws Exception {
        logIn("13800138001");
        open("/app/setting");
        assertTrue(d.top() instanceof SettingActivity);
        assertTrue(d.screen(), d.click("logoutLayout"));
        assertFalse(UserManager.INSTANCE.isLogined());
        // After logout the settings page must be off the top: either no activity is left or
        // another one is shown.
        assertTrue(d.top() == null || !(d.top() instanceof SettingActivity));
    }

    @Test
    public void showsTheBoundPhoneBindsTwoThirdPartyAccountsAndUnbindsOne() throws Exception {
        logIn("13800138007");
        open("/app/accountSecurity");
        d.waitFor(1500);
        // The bound phone is shown in groups of three, four and four digits, in the dump's
        // id-then-quoted-text form.
        assertTrue(d.screen(), d.screen().contains("#tvMobile \"138 0013 8007\""));
        assertTrue(d.click("bindQQ"));
        d.waitFor(1500);
        assertTrue(d.click("bindWechat"));
        d.waitFor(1500);
        assertEquals(android.view.View.VISIBLE, d.find("qqContent").getVisibility());
        assertTrue(d.click("qqContent"));
        assertTrue(d.screen(), d.click("Hlg unbind"));
        d.waitFor(1500);
        // After the unbind, the QQ bind button is back while the WeChat row stays visible, so only
        // the chosen account was unbound.
        assertEquals(d.screen(), android.view.View.VISIBLE, d.find("bindQQ").getVisibility());
        assertTrue(d.screen(), d.find("tvQQ") == null); // the unbound account's name goes with its row
        assertEquals(android.view.View.VISIBLE, d.find("wechatContent").getVisibility());
    }

    @Test
    public void theSyncSwitchIsKeptByTheServer() throws Exception {
        logIn("13800138005");
        open("/app/accountSecurity");
        d.waitFor(1500);
        // The switch starts at Close; after one click, leaving and reopening the page shows Open,
        // so the state is read back on reopen rather than kept by the old view.
        assertTrue(d.screen(), d.screen().contains("#tvSyncStatus \"Close\""));
        assertTrue(d.click("switchContent"));
        d.waitFor(1500);
        d.back();
        open("/app/accountSecurity");
        d.waitFor(1500);
        assertTrue(d.screen(), d.screen().contains("#tvSyncStatus \"Open\""));
    }

    @Test
    public void theNextStartRestoresTheLoginAndRenewsADueToken() throws Exception {
        logIn("13800138006");
        MMKV prefs = LocalStore.INSTANCE.prefs();
        prefs.putLong("TokenRefresh", 0L); // the last renewal is more than a day ago
        // The next start (a new process) has only what was stored: its user task restores the login.
        UserManager.INSTANCE.getLoginInfoLiveData().setValue(null);
        new app.startup.UserInitializer().execute(d.app());
        // Polls up to 50 times at 100 ms, about five seconds, and stops as soon as the renewal has
        // stored a nonzero time.
        for (int i = 0; i < 50 && prefs.getLong("TokenRefresh", 0L) == 0L; i++) d.waitFor(100);
        assertTrue(prefs.getLong("TokenRefresh", 0L) > 0L);
        assertTrue(UserManager.INSTANCE.isLogined());
    }

    @Test
    public void bindsAPhone() throws Exception {
        logIn("13800138002");
        // Unlike the change test, no origin phone is given and need_verify is false, so the page
        // takes a new phone at once.
        ARouter.getInstance().build("/app/bindPhone").withBoolean("need_verify", false).navigation(d.app());
        d.settle();
        Activity bind = d.top();
        assertTrue(d.screen(), d.type("editPhone", "139 0013 9000"));
        assertTrue(d.click("sendSmsCode"));
        d.waitFor(1000);
        assertTrue(d.type("editSmsCode", "1234"));
        assertTrue(d.click("confirmButton"));
        d.waitFor(1500);
        // The latest toast is added to the failure message, so a refused bind shows its reason;
        // success means RESULT_OK and a finishing page.
        assertEquals(d.screen() + ShadowToast.getTextOfLatestToast(), Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void changesTheBoundPhoneAfterVerifyingTheOldOne() throws Exception {
        logIn("13800138003");
        ARouter.getInstance().build("/app/bindPhone").withString("origin_phone", "138 0013 8003").navigation(d.app());
        d.settle();
        Activity bind = d.top();
        assertTrue(d.click("sendSmsCode"));
        d.waitFor(1000);
        ((android.widget.EditText) ((android.view.ViewGroup) d.find("editSms")).getChildAt(1)).setText("123456");
        d.waitFor(1500);
        assertTrue(d.screen(), d.type("editPhone", "139 0013 9003"));
        d.type("editSmsCode", "1234");
        d.click("confirmButton");
        d.waitFor(1500);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(bind).getResultCode());
    }

    /** The verify page's tip names the bound phone and its resend button counts the seconds down. */
    @Test
    public void theVerifyPageNamesTheBoundPhoneAndCountsDown() throws Exception {
        logIn("13800138004");
        ARouter.getInstance().build("/app/bindPhone").withString("origin_phone", "138 0013 8004").navigation(d.app());
        d.settle();
        d.click("sendSmsCode");
        d.waitFor(1000);
        String screen = d.screen();
        // The countdown is matched by digits only, so the check holds whatever second is shown
        // when the dump is taken.
        assertTrue(screen, screen.contains("#originPhone \"Origin phone tips 138 0013 8004\"")
                && screen.matches("(?s).*#sendSmsCode \"Phone bind resend sms code \\d+\".*"));
    }

    @Test
    public void searchesAndResetsTheSwitchKeys() throws Exception {
        // Seeds two keys at low priority: the search text server matches only serverName, and
        // clearing the search brings searchEnabled back.
        SwitchConfigManager.getInstance().updateConfig("{\"searchEnabled\":true,\"serverName\":\"local\"}", ConfigPriority.LOW);
        open("/app/setting/config_manager");
        d.waitFor(600);
        assertTrue(d.screen(), d.screen().contains("searchEnabled"));
        d.type("searchConfigInput", "server");
        d.click("configSearch");
        d.waitFor(600);
        assertFalse(d.screen().contains("searchEnabled"));
        assertTrue(d.screen().contains("serverName"));
        d.click("configSearchClear");
        d.waitFor(600);
        assertTrue(d.screen().contains("searchEnabled"));
    }

    @Test
    public void savesTheFlutterProxy() throws Exception {
        open("/app/setting/edit_flutter_proxy");
        d.click("flutterProxySwitch");
        d.type("flutterProxyIp", "proxy-host");
        d.type("flutterProxyPort", "9090");
        d.click("editFinish");
        // The stored list holds the switch as TRUE, then the host, then the port, in that order.
        assertEquals(Arrays.asList("TRUE", "proxy-host", "9090"), FlutterProxyConfig.INSTANCE.getSettingsList());
    }
}
