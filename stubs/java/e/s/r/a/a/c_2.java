// Stand-in for the permission helper the album's view model calls (minified name kept): whether a permission is held,
// and its grant as an observable (the state the system holds; no dialog is shown from here).
package e.s.r.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public final class c_2 {
    /** A permission's grant: its name (a) and whether it is granted (b). */
    public static final class Permission {
        public final String a;
        public final boolean b;

        Permission(String name, boolean granted) {
            a = name;
            b = granted;
        }
    }

    private c_2() {}

    public static boolean a(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static Observable<Permission> a(Activity activity, String permission) {
        return Observable.fromCallable(() -> new Permission(permission, a((Context) activity, permission)));
    }
}
