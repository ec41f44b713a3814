/*
 * A stateless click listener that opens the about-feedback screen from any clicked view.
 */
package app.feedback.observer

import android.view.View
import com.zensarel.hlg.ui.setting.feedback.AboutFeedBackActivity

object AboutFeedbackClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        AboutFeedBackActivity.navigate()
    }
}
