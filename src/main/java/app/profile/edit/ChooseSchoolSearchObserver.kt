/*
 * Starts a search for each new search text and toggles the no-selection row and its divider,
 * showing them only when the text is empty.
 */
package app.profile.edit

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.ChooseSchoolActivity

/**
 * 选择学校搜索观察者
 */
internal class ChooseSchoolSearchObserver(
    private val activity: ChooseSchoolActivity
) : Observer<String> {
    override fun onChanged(it: String) {
        // The query is trimmed and sent with 0 as first argument, but the check below uses the
        // untrimmed text, so "  " searches for "" yet hides both views.
        activity.viewModel.search(0,  it.trim())
        if (it.isEmpty()) {
            activity.findViewById<AppCompatTextView>(R.id.temporaryNoSelect).visibility = View.VISIBLE
            activity.findViewById<AppCompatTextView>(R.id.divider).visibility = View.VISIBLE
        } else {
            activity.findViewById<AppCompatTextView>(R.id.temporaryNoSelect).visibility = View.GONE
            activity.findViewById<AppCompatTextView>(R.id.divider).visibility = View.GONE
        }
    }
}
