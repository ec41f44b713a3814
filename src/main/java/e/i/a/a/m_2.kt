package e.i.a.a

import android.widget.Toast
import app.toast.ToastUtils

/** ToastUtils under its obfuscated name: a(toast) shows it. */
object m_2 {
    @JvmStatic
    fun a(toast: Toast) = ToastUtils.show(toast)
}

typealias m = m_2
