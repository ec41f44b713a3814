// Stand-in for the web-view SDK's debug kit: keeps the answered bridge calls of a page and shows them in its debug panel
// (a popup over the web view, set up by DebugTools).
package com.kwai.yoda.tool;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kwai.yoda.bridge.YodaBaseWebView;

import java.util.ArrayList;
import java.util.List;

public class YodaDebugKit {
    private final List<SuccessBridgeRecord> records = new ArrayList<>();
    private PopupWindow popupWindow;
    private View contentView;
    private TextView recordsView;

    /** A web view that is gone, or whose page (activity) is finishing, gets no debug panel. */
    public static boolean isInvalid(YodaBaseWebView webView) {
        if (webView == null) return true;
        Context context = webView.getOriginContext();
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    public boolean notInit() {
        return popupWindow == null;
    }

    public void init(PopupWindow window, View view) {
        popupWindow = window;
        contentView = view;
    }

    /** Shows the panel over the web view, listing the bridge calls answered so far. */
    public void show(YodaBaseWebView webView) {
        if (popupWindow == null || webView == null) return;
        if (recordsView == null && contentView instanceof ViewGroup) {
            recordsView = new TextView(contentView.getContext());
            ((ViewGroup) contentView).addView(recordsView);
        }
        if (recordsView != null) {
            StringBuilder text = new StringBuilder();
            for (SuccessBridgeRecord r : getBridgeRecords()) {
                text.append(r.namespace).append('.').append(r.command).append(' ').append(r.params)
                        .append(" -> ").append(r.result).append('\n');
            }
            recordsView.setText(text);
        }
        if (!popupWindow.isShowing()) popupWindow.showAtLocation(webView, Gravity.CENTER, 0, 0);
    }

    public void hide() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    public synchronized void addBridgeRecord(SuccessBridgeRecord record) {
        records.add(record);
    }

    public synchronized List<SuccessBridgeRecord> getBridgeRecords() {
        return new ArrayList<>(records);
    }

    public static class SuccessBridgeRecord {
        public final String namespace;
        public final String command;
        public final String params;
        public final String result;

        public SuccessBridgeRecord(String namespace, String command, String params, String result) {
            this.namespace = namespace;
            this.command = command;
            this.params = params;
            this.result = result;
        }
    }
}
