// Stand-in for Flutter's FlutterMain: there is no native engine to load, so it only notes the start.
package io.flutter.view;

import android.content.Context;

public class FlutterMain {
    private static boolean initialized;

    public static void startInitialization(Context applicationContext) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
