package e.s.j.g;

import android.content.Context;

/**
 * Stands in for the analytics SDK's config builder (obfuscated name e.s.j.g.l_2). The stand-in keeps what it is given;
 * c() ends the building and returns the config, which here is the same object.
 */
public class l_2 {
    public final Context context;
    public int platform;
    public String deviceId;
    public boolean debug;
    public int intervalMs;
    public boolean autoLaunchEvent;
    public s_2<String> oaidSupplier;
    public p_2 launchEventListener;
    public k_2 locationProvider;
    public o_2 logAdapter;

    private l_2(Context context) {
        this.context = context;
    }

    public static l_2 a(Context context) {
        return new l_2(context);
    }

    public l_2 a(int value) { platform = value; return this; }

    public l_2 b(String value) { deviceId = value; return this; }

    public l_2 a(boolean value) { debug = value; return this; }

    public l_2 i(int value) { intervalMs = value; return this; }

    public l_2 g(boolean value) { autoLaunchEvent = value; return this; }

    public l_2 c(s_2<String> value) { oaidSupplier = value; return this; }

    public l_2 a(p_2 value) { launchEventListener = value; return this; }

    public l_2 a(k_2 value) { locationProvider = value; return this; }

    public l_2 a(o_2 value) { logAdapter = value; return this; }

    public l_2 c() { return this; }
}
