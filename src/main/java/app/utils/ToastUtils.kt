package app.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows toasts on the main thread. A toast whose window token is already gone (the activity
 * finished) is dropped instead of crashing the app.
 */
object ToastUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun show(toast: Toast) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                toast.show()
            } catch (e: RuntimeException) {
                // Window token gone: nothing to show.
            }
        } else {
            mainHandler.post { show(toast) }
        }
    }

    @JvmStatic
    fun show(context: Context, message: CharSequence?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(context, message) }
            return
        }
        show(Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT))
    }
}
