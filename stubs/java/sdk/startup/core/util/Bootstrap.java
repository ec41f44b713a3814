// Stand-in for the startup SDK's bootstrap: nothing to prepare here.
package sdk.startup.core.util;

public class Bootstrap {
    private static boolean prepared;

    public static void prepare() {
        prepared = true;
    }

    public static boolean isPrepared() {
        return prepared;
    }
}
