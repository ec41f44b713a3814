/*
 * Handles an error message: it calls setLoadingVisible, shows the text as a short toast through
 * ToastUtils, then backs out of the feedback activity.
 */
package app.feedback.observer

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import app.toast.ToastUtils

class ErrorToastAndExitObserver(private val activity: FeedBackActivity) : Observer<String> {
    override fun onChanged(value: String) {
        activity.setLoadingVisible()
        val toast = Toast.makeText(activity, value, Toast.LENGTH_SHORT)
        ToastUtils.show(toast)
        activity.onBackPressed()
    }
}
