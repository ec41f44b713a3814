// Stand-in for the Azeroth middleware's entry point: hands out API requester builders.
package com.kwai.middleware.azeroth;

import com.kwai.middleware.azeroth.network.AzerothApiRequester;

public class Azeroth {
    private static final Azeroth INSTANCE = new Azeroth();

    public static Azeroth get() {
        return INSTANCE;
    }

    private com.kwai.middleware.azeroth.configs.InitParams mInitParams;

    /** Sets the SDK up with the app's parameters (kept; read by getInitParams). */
    public Azeroth init(com.kwai.middleware.azeroth.configs.InitParams params) {
        mInitParams = params;
        return this;
    }

    public com.kwai.middleware.azeroth.configs.InitParams getInitParams() {
        return mInitParams;
    }

    public AzerothApiRequester.Builder newApiRequesterBuilder(String name) {
        return new AzerothApiRequester.Builder(name);
    }

    private final com.kwai.middleware.azeroth.logger.ILogger logger = new com.kwai.middleware.azeroth.logger.ILogger();

    public com.kwai.middleware.azeroth.logger.ILogger getLogger() {
        return logger;
    }

    private final com.kwai.middleware.azeroth.configs.ConfigManager configManager = new com.kwai.middleware.azeroth.configs.ConfigManager();

    /** The SDK configs the server gives (see ConfigManager). */
    public com.kwai.middleware.azeroth.configs.ConfigManager getConfigManager() {
        return configManager;
    }

    public AzerothApiRequester newApiRequester(String name) {
        return new AzerothApiRequester.Builder(name).build();
    }

    /** Debug mode: the application is debuggable. */
    public boolean isDebugMode() {
        return CommonParams.INSTANCE.isDebugMode();
    }

    /** The application context (the running application). */
    public android.content.Context getContext() {
        return CommonParams.INSTANCE.getContext();
    }

    /** The common parameters the SDK was set up with: the application context and the signed-in user. */
    public CommonParams getCommonParams() {
        return CommonParams.INSTANCE;
    }

    public static final class CommonParams {
        static final CommonParams INSTANCE = new CommonParams();

        public android.content.Context getContext() {
            try {
                return (android.content.Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }

        /** Debug mode: the application is debuggable. */
        public boolean isDebugMode() {
            android.content.Context context = getContext();
            return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        /** The device id: the platform's ANDROID_ID for this app, "0" without one. */
        public String getDeviceId() {
            android.content.Context context = getContext();
            String id = context == null ? null
                    : android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            return id != null ? id : "0";
        }

        /** The signed-in account's user id (Azeroth2.login), or "0" while nobody is signed in. */
        public String getUserId() {
            AzerothAccount account = Azeroth2.getAccount();
            return account != null && account.userId != null ? account.userId : "0";
        }
    }
}
