// Stand-in for the web-view SDK's title bar manager: the page sets the title text and colour, and hides ("none") or
// shows the bar.
package com.kwai.yoda.manager;

import android.view.View;
import android.widget.TextView;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.interfaces.TitleBarManager;
import com.kwai.yoda.model.ButtonParams;

public class DefaultTitleBarManager implements TitleBarManager {
    public final View mView;
    public final YodaBaseWebView mWebView;

    public DefaultTitleBarManager(View view, YodaBaseWebView webView) {
        mView = view;
        mWebView = webView;
    }

    @Override
    public void setTitle(ButtonParams buttonParams) {
        if (mView == null) return;
        TextView title = mView.findViewById(ButtonParams.PositionId.CENTER.mPositionId);
        if (title != null) updateTitle(title, buttonParams);
    }

    /** No extra buttons in this title bar. */
    @Override
    public void setButton(ButtonParams buttonParams) {
    }

    @Override
    public void setTopBarPosition(String position) {
        if (mView != null) mView.setVisibility("none".equals(position) ? View.GONE : View.VISIBLE);
    }

    public void updateTitle(TextView textView, ButtonParams buttonParams) {
        if (buttonParams.mTitle != null && !buttonParams.mTitle.isEmpty()) textView.setText(buttonParams.mTitle);
    }
}
