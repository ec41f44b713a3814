// Stand-in for the Azeroth network SDK's parameter source (the common parameters of its requests: product name and device id).
package com.kwai.middleware.azeroth.net.handler;

public interface AzerothParamExtractor {
    /** The product name: the application's package name. */
    default String getProductName() {
        android.content.Context context = com.kwai.middleware.azeroth.Azeroth.get().getCommonParams().getContext();
        return context == null ? "" : context.getPackageName();
    }

    /** The device id: the platform's ANDROID_ID. */
    default String getDeviceId() {
        android.content.Context context = com.kwai.middleware.azeroth.Azeroth.get().getCommonParams().getContext();
        return context == null ? "" : android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }
}
