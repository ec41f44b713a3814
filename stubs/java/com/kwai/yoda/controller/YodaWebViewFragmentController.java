// Stand-in for the web-view SDK's page controller for a Fragment: onCreate sets up the controller's web view with its
// web view client and hands the title and status bar managers to it.
package com.kwai.yoda.controller;

import android.webkit.WebViewClient;
import androidx.fragment.app.Fragment;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.interfaces.StatusBarManager;
import com.kwai.yoda.interfaces.TitleBarManager;
import com.kwai.yoda.manager.DefaultStatusBarManager;
import com.kwai.yoda.manager.DefaultTitleBarManager;

public abstract class YodaWebViewFragmentController {
    private final Fragment fragment;

    public YodaWebViewFragmentController(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public abstract YodaBaseWebView findWebView();

    public StatusBarManager getStatusBarManager() {
        return new DefaultStatusBarManager(fragment.getActivity(), findWebView());
    }

    public TitleBarManager getTitleBarManager() {
        return new DefaultTitleBarManager(fragment.getView(), findWebView());
    }

    public WebViewClient getWebViewClient() {
        return new WebViewClient();
    }

    public boolean onCreate() {
        YodaBaseWebView webView = findWebView();
        if (webView == null) return false;
        webView.setWebViewClient(getWebViewClient());
        webView.getManagerProvider().setManagers(getTitleBarManager(), getStatusBarManager());
        return true;
    }
}
