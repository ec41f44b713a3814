package app.detail.fragment

import android.widget.Toast
import androidx.lifecycle.Observer
import app.toast.ToastUtils

/**
 * 提示信息的监听
 */
class ToastObserver(private val fragment: ImageDetailFragment) : Observer<String> {
    override fun onChanged(t: String?) {
        // Null messages are ignored; the toast is handed to ToastUtils.show rather than shown directly.
        t?.let {
            val toast = android.widget.Toast.makeText(fragment.requireContext(), t, android.widget.Toast.LENGTH_SHORT)
            ToastUtils.show(toast)
        }
    }

}
