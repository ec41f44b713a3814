/*
 * Reloads the feedback form fields when a non-null string arrives while the activity still reports
 * a first load.
 */
package app.feedback.observer

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class ConditionalRefreshObserver(private val activity: FeedBackActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null && activity.isFirstLoad!!) {
            activity.loadFields()
        }
    }
}
