/*
 * Shows a short toast on each update, taking its text from the view model's current statusText
 * rather than the value passed in.
 */
package app.feedback.observer

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import app.toast.ToastUtils

class ErrorToastObserver(val activity: FeedBackActivity) : Observer<String> {
    override fun onChanged(t: String) {
        ToastUtils.show(Toast.makeText(activity, "${activity.viewModel.statusText.value}", Toast.LENGTH_SHORT))
    }
}
