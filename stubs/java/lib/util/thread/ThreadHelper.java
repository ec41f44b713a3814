// Stand-in for the utility library's thread helper: the main thread's handler.
package lib.util.thread;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadHelper() {}

    public static Handler getMainHandler() { return MAIN; }
}
