/*
 * Opens an H5 page and calls the app's JS bridges through its web view's JavascriptBridge,
 * checking the JavaScript each call evaluates back. call() invokes one command with "beforeapp" as
 * the first argument, settles, and returns the last evaluated script. Each reply must carry the
 * callback id that was passed in. The share call leaves a panel on screen, whose copy item is then
 * tapped.
 */
package com.zensarel.hlg.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.zensarel.hlg.R;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.ui.scheme.H5Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A web page calls the app's JS bridges: clipboard text, login state, device info, and sharing its link opens the share panel, whose copy item copies the link. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgesTest {
    private final AppDriver d = new AppDriver();

    /**
     * Only the last evaluated script is returned, so each call has to be checked before the next
     * one is made.
     */
    private String call(YodaBaseWebView web, String command, String params, String callbackId) {
        web.getJavascriptBridge().invoke("beforeapp", command, params, callbackId);
        d.settle();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void pageCallsTheAppBridges() {
        H5Activity.start(d.app(), H5Activity.createIntent("https://example.com/event", ""));
        d.settle();
        assertTrue(d.top() instanceof H5Activity);
        YodaBaseWebView web = d.top().findViewById(R.id.yoda_web_view);
        ((ClipboardManager) d.app().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "code 8841"));

        // The clipboard was filled just before, so getCopyText must echo "code 8841" with result
        // 1.
        String copy = call(web, "getCopyText", "{}", "cb1");
        assertTrue(copy, copy.contains("\"cb1\"") && copy.contains("\"copyText\":\"code 8841\"") && copy.contains("\"result\":1"));

        String login = call(web, "hasLogin", "{}", "cb2");
        // The expected result follows the current login state, 1 when logged in and 0 otherwise,
        // so the check holds either way.
        assertTrue(login, login.contains("\"cb2\"") && login.contains("\"result\":" + (UserManager.INSTANCE.isLogin() ? 1 : 0)));

        String device = call(web, "getDeviceInfo", "{}", "cb4");
        // The device info must carry this exact version name and the ANDROID_PHONE platform.
        assertTrue(device, device.contains("\"cb4\"") && device.contains("\"versionName\":\"3.7.2.3070200\"") && device.contains("\"platform\":\"ANDROID_PHONE\""));

        String share = call(web, "shareUrl", "{\"title\":\"Spring fair\",\"shareUrl\":\"https://example.com/fair\"}", "cb3");
        assertTrue(share, share.contains("\"cb3\"") && share.contains("\"result\":1"));
        // The share panel shows the title passed in the shareUrl parameters.
        assertTrue(d.screen(), d.screen().contains("Spring fair"));
        // The panel's copy item puts the shared link on the clipboard.
        assertTrue(d.screen(), d.click("Share copy link"));
        ClipboardManager clipboard = (ClipboardManager) d.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // getText gives a CharSequence, so contentEquals compares it with the link without
        // converting it to a String.
        assertTrue(String.valueOf(clipboard.getPrimaryClip()), "https://example.com/fair".contentEquals(clipboard.getPrimaryClip().getItemAt(0).getText()));
        // Copying the link also shows the copy_to_clipboard toast.
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), org.robolectric.shadows.ShadowToast.showedToast(d.app().getString(R.string.copy_to_clipboard)));
    }
}
