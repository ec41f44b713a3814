/*
 * Click handler that forwards every click to the activity's onBackPressed and ignores which view
 * was clicked.
 */
package app.feedback

import android.view.View
import com.zensarel.hlg.ui.setting.feedback.AboutFeedBackActivity

class BackClickListener(private val activity: AboutFeedBackActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
