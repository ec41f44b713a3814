// Stand-in for the popup widget library's resource helper: main-thread posting, app resources, and the dialog
// fragment a popup goes into (the library tracks none here, so popups go into the activity's window).
package app.widget.popup.core.ui.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public final class ResourceUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ResourceUtils() {}

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static CharSequence getText(int id) {
        return AppContextHolder.getContext().getText(id);
    }

    public static Drawable getDrawable(int id) {
        return AppContextHolder.getContext().getDrawable(id);
    }

    public static DialogFragment getDialogFragment() {
        return null;
    }

    public static ViewGroup findContainer(DialogFragment fragment) {
        if (fragment.getDialog() == null || fragment.getDialog().getWindow() == null) return null;
        return (ViewGroup) fragment.getDialog().getWindow().getDecorView();
    }
}
