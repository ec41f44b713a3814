package com.zensarel.hlg.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows toasts made by the caller, always on the main thread. */
object ToastUtils {
    @JvmStatic
    fun show(toast: Toast) {
        if (Looper.myLooper() == Looper.getMainLooper()) toast.show()
        else Handler(Looper.getMainLooper()).post { toast.show() }
    }
}
