// Stand-in for the Azeroth middleware SDK's entry object (Azeroth2): keeps the signed-in account
// that the SDK's requests would carry.
package com.kwai.middleware.azeroth;

public final class Azeroth2 {
    private static volatile AzerothAccount account;

    private Azeroth2() {}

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
