// Stand-in for the network SDK's manager: holds the init config.
package com.velbeno.retrofit;

import android.content.Context;

public class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();
    private RetrofitInitConfig initConfig;

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public void init(RetrofitInitConfig config) {
        initConfig = config;
    }

    public RetrofitInitConfig getInitConfig() {
        return initConfig;
    }

    public Context getContext() {
        return initConfig == null ? null : initConfig.getContext();
    }
}
