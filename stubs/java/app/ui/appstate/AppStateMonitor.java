// Stand-in for the vendor app-state monitor SDK (foreground/background tracking). Only the members the app calls:
// the process lifecycle reports each switch, and the monitor keeps whether the app is in the foreground.
package app.ui.appstate;

public final class AppStateMonitor {
    private static volatile boolean foreground;

    private AppStateMonitor() {}

    public static void onEnterForeground() { foreground = true; }

    public static void onEnterBackground() { foreground = false; }
}
