// Stand-in for FirebaseApp (minified): a(context) sets the app up; only the application context is kept.
package e.m.c;

import android.content.Context;

public class b_2 {
    public static Context context;

    public static b_2 a(Context c) {
        context = c.getApplicationContext();
        return new b_2();
    }
}
