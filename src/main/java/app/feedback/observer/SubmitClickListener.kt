/*
 * On click, calls setLoadingVisible(true), then checkApiTokenWithGetList on the activity, in that
 * order.
 */
package app.feedback.observer

import android.view.View
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class SubmitClickListener(val activity: FeedBackActivity):View.OnClickListener {
    override fun onClick(it: View?) {
        activity.setLoadingVisible(true)
        activity.checkApiTokenWithGetList()
    }
}
