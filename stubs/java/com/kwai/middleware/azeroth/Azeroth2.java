// Stand-in for the Azeroth middleware SDK's entry object (Azeroth2): keeps the signed-in account
// that the SDK's requests would carry.
package com.kwai.middleware.azeroth;

public final class Azeroth2 {
    private static volatile AzerothAccount account;

    /** The SDK's object form (Kotlin object): its logger and parameter source. */
    public static final Azeroth2 INSTANCE = new Azeroth2();
    private static final com.kwai.middleware.azeroth.logger.IKwaiLogger LOGGER =
            (sdkName, key, value) -> android.util.Log.i("Azeroth", sdkName + " " + key + " " + value);
    private static final com.kwai.middleware.azeroth.net.handler.AzerothParamExtractor EXTRACTOR =
            new com.kwai.middleware.azeroth.net.handler.AzerothParamExtractor() {};

    private Azeroth2() {}

    private static final Debugger DEBUGGER = new Debugger();

    /** The SDK's debug log: the platform log. */
    public Debugger getDebugger() {
        return DEBUGGER;
    }

    public static final class Debugger {
        public void e(String tag, String message, Throwable throwable) {
            android.util.Log.e(tag, message, throwable);
        }
    }

    /** Statistics events go to the platform log (no log upload here). */
    public com.kwai.middleware.azeroth.logger.IKwaiLogger getLogger() {
        return LOGGER;
    }

    public com.kwai.middleware.azeroth.net.handler.AzerothParamExtractor getParamExtractor() {
        return EXTRACTOR;
    }

    public static void login(AzerothAccount newAccount) {
        account = newAccount;
    }

    public static void logout() {
        account = null;
    }

    public static AzerothAccount getAccount() {
        return account;
    }

    /** Logs the error (the SDK throws it in debug builds). */
    public static void logOrThrow(Throwable e) {
        android.util.Log.e("Azeroth", "logOrThrow", e);
    }
}
