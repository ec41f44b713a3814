package k.a.b.b;

import timber.log.Timber;

/** Stands in for the crash-report SDK's reporter (obfuscated name k.a.b.b.b_2): b(t) posts a caught exception; here it is only logged. */
public class b_2 {
    public static void b(Throwable t) {
        Timber.e(t);
    }
}
