package app.third.sdk.core;

import android.app.Application;

/** Stands in for the vendor core SDK's entry point: init(app) sets nothing up here. */
public class CoreSdk {
    public static void init(Application app) {
    }
}
