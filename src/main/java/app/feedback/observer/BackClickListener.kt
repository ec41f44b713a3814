/*
 * Routes every click on its view to the feedback activity's onBackPressed.
 */
package app.feedback.observer

import android.view.View
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class BackClickListener(private val activity: FeedBackActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
