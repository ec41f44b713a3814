package m.a.a.a;

import android.app.Application;

/** Stands in for a third-party library's entry point (obfuscated name m.a.a.a.a_2): a(app) would initialize it; here nothing is set up. */
public class a_2 {
    public static void a(Application app) {
    }
}
