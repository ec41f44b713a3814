package app.detail.fragment

import android.widget.Toast
import androidx.lifecycle.Observer
import e.i.a.a.m_2

/**
 * 提示信息的监听
 */
class ToastObserver(private val fragment: ImageDetailFragment) : Observer<String> {
    override fun onChanged(t: String?) {
        // Null messages are ignored; the toast is handed to m_2.a rather than shown directly.
        t?.let {
            val toast = android.widget.Toast.makeText(fragment.requireContext(), t, android.widget.Toast.LENGTH_SHORT)
            m_2.a(toast)
        }
    }

}
