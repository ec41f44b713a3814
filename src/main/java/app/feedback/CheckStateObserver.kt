package app.feedback

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class CheckStateObserver(private val activity: FeedBackActivity) : Observer<String> {
    override fun onChanged(message: String?) {
        message?.let {
            // A null message is ignored. A null isFirstLoad throws; the feedback is resubmitted
            // only when it is true.
            if (activity.isFirstLoad!!) activity.submitFeedback()
        }
    }
}
