/*
 * For each message, calls setLoadingVisible, shows the message as a short toast, and then leaves
 * the screen through onBackPressed.
 */
package app.feedback

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class ToastExitAltObserver(private val activity: FeedBackActivity) : Observer<String> {
    override fun onChanged(message: String) {
        activity.setLoadingVisible()
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        activity.onBackPressed()
    }
}
