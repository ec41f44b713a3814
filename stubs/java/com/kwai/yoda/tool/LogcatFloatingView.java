// Stand-in for the web-view SDK's floating logcat view: a close button over a list of the log lines that
// DebugTools.appendText publishes (rows by the tree's LogInfoItemAdapter).
package com.kwai.yoda.tool;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LogcatFloatingView extends LinearLayout {
    private final List<LogInfoItem> logInfos = new ArrayList<>();
    private final LogInfoItemAdapter adapter;
    private final TextView cancelButton;

    public LogcatFloatingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        cancelButton = new TextView(context);
        cancelButton.setText("Close");
        addView(cancelButton);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LogInfoItemAdapter(context);
        adapter.setData(logInfos);
        list.setAdapter(adapter);
        addView(list);
    }

    public View getCancelButton() {
        return cancelButton;
    }

    public void appendLogInfoItem(LogInfoItem item) {
        // Items are published from any thread; the list changes on the view's thread.
        post(() -> {
            logInfos.add(item);
            adapter.notifyItemInserted(logInfos.size() - 1);
        });
    }

    public void clearLogInfos() {
        logInfos.clear();
        adapter.notifyDataSetChanged();
    }
}
