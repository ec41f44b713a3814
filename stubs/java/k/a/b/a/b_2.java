package k.a.b.a;

import timber.log.Timber;

/** Stands in for the crash-report SDK's reporter (obfuscated name k.a.b.a.b_2): b(t) posts a caught exception; here it is only logged. */
public class b_2 {
    public static void b(Throwable t) {
        Timber.e(t);
    }
}
