package k.a.b;

import android.app.Activity;
import android.os.Bundle;
import timber.log.Timber;

/** Stands in for the crash-report SDK's activity hook (obfuscated name k.a.b.j_2): a(activity, state) records the screen start; here it is only logged. */
public class j_2 {
    public static void a(Activity activity, Bundle savedInstanceState) {
        Timber.d("activity created: %s", activity.getClass().getName());
    }
}
