/*
 * Passes the string at the selected spinner position to the activity's setFeedbackType; the list
 * must follow the adapter's row order, since position indexes it directly.
 */
package app.feedback

import android.view.View
import android.widget.AdapterView
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class StringSpinnerListener(
    private val activity: FeedBackActivity,
    private val list: List<String>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.setFeedbackType(list[position])
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
