/*
 * Shows the mark_success toast only for true. False and null show nothing, and so does a fragment
 * that has no activity at that moment.
 */
package app.flutter

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.R
import app.toast.ToastUtils

class SuccessToastObserver(private val fragment: MessageFragment) : androidx.lifecycle.Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (t == true) {
            val activity: FragmentActivity? = fragment.activity
            if (activity != null) {
                ToastUtils.show(Toast.makeText(activity, R.string.mark_success, Toast.LENGTH_SHORT))
            }
        }
    }
}
