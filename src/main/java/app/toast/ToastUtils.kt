package app.toast

import android.view.WindowManager
import android.widget.Toast

object ToastUtils {
    /** Shows the toast; a window token that is already gone (BadTokenException) drops the toast instead of crashing. */
    @JvmStatic
    fun show(toast: Toast) {
        try {
            toast.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }
}
