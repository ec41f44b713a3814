/*
 * Click handler that empties the bug title text field on the feedback screen; the clicked view
 * itself is not used.
 */
package app.feedback.observer

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.R
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class ClearTitleClickListener(val activity: FeedBackActivity) : View.OnClickListener {
    override fun onClick(it: View?) {
        activity.findViewById<AppCompatEditText>(R.id.editBugTitle).setText("")
    }
}
