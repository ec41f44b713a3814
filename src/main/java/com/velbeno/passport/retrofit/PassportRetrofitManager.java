/*
 * Keeps one lazily built passport API service behind a process-wide singleton created through a
 * static holder class. init stores the config, and getApiRetrofitService builds the service from
 * it on its first call and caches it.
 */
package com.velbeno.passport.retrofit;

import com.velbeno.retrofit.RetrofitManager;

public class PassportRetrofitManager {

    public PassportRetrofitInitConfig mInitConfig;
    public PassportApiRetrofitService mPushApiService;

    public static PassportRetrofitManager getInstance() {
        return PassportApiRetrofitManagerHolder.sInstance;
    }

    private PassportRetrofitManager() {

    }

    /**
     * init must run first, because mInitConfig is read here. A later init does not rebuild a
     * service that is already cached.
     */
    public PassportApiRetrofitService getApiRetrofitService() {
        if (mPushApiService == null) {
            mPushApiService = RetrofitManager.create(
                    mInitConfig.getRetrofitConfig(),
                    mInitConfig.getPassportApiRetrofitService());
        }
        return mPushApiService;
    }

    public void init(PassportRetrofitInitConfig initConfig) {
        mInitConfig = initConfig;
    }

    private static class PassportApiRetrofitManagerHolder {
        public static PassportRetrofitManager sInstance = new PassportRetrofitManager();
    }
}
