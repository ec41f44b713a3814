// Stand-in for the clip SDK's device benchmark: no codec benchmark runs here.
package com.kwai.video.clipkit.benchmark;

import android.content.Context;

public class BenchmarkConfigManager {
    private static final BenchmarkConfigManager INSTANCE = new BenchmarkConfigManager();
    private Context context;

    public static BenchmarkConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void stop() {
    }

    public void startAsync() {
    }
}
