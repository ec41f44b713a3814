/*
 * Shows each posted string as a short toast, displayed through ToastUtils rather than calling show
 * on the toast.
 */
package app.garnebex

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.MainActivity
import app.toast.ToastUtils

class MainToastObserver(private val activity: MainActivity) : Observer<String> {
    override fun onChanged(t: String) {
        Toast.makeText(activity, t, Toast.LENGTH_SHORT).apply {
            // shows the toast
            ToastUtils.show(this)
        }
    }
}
