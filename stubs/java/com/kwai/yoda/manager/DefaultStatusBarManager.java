// Stand-in for the web-view SDK's status bar manager: "fullscreen" draws the page under the status bar, any other
// position restores the default.
package com.kwai.yoda.manager;

import android.app.Activity;
import android.view.View;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.interfaces.StatusBarManager;

public class DefaultStatusBarManager implements StatusBarManager {
    public final Activity mActivity;
    public final YodaBaseWebView mWebView;

    public DefaultStatusBarManager(Activity activity, YodaBaseWebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    @Override
    public void setPosition(String position) {
        if ("fullscreen".equals(position)) {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            defaultStatusBarUI();
        }
    }

    public void defaultStatusBarUI() {
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
