/*
 * Shows a short toast for an add result, using the toast_already_added string when the value is 0
 * and toast_add_success otherwise.
 */
package app.flutter

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.R
import app.toast.ToastUtils

class ResultToastObserver(private val fragment: MessageFragment) : androidx.lifecycle.Observer<Int> {
    override fun onChanged(t: Int?) {
        // Null falls into the success branch along with every nonzero value. If the fragment has
        // no activity, neither branch shows a toast.
        if (t == null || t != 0) {
            val activity: FragmentActivity? = fragment.activity
            if (activity != null) {
                ToastUtils.show(Toast.makeText(activity, R.string.toast_add_success, Toast.LENGTH_SHORT))
            }
        } else {
            val activity: FragmentActivity? = fragment.activity
            if (activity != null) {
                ToastUtils.show(Toast.makeText(activity, R.string.toast_already_added, Toast.LENGTH_SHORT))
            }
        }
    }
}
