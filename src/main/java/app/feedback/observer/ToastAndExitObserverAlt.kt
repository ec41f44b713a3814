/*
 * Runs the same three steps as ToastAndExitObserver: setLoadingVisible, a short toast of the
 * emitted text through ToastUtils, then onBackPressed on the activity.
 */
package app.feedback.observer

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import app.toast.ToastUtils

class ToastAndExitObserverAlt(private val activity: FeedBackActivity) : Observer<String> {
    override fun onChanged(value: String) {
        activity.setLoadingVisible()
        val toast = Toast.makeText(activity, value, Toast.LENGTH_SHORT)
        ToastUtils.show(toast)
        activity.onBackPressed()
    }
}
