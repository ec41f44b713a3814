/*
 * Shows the no-selection row and its divider when the observed flag is true and sets both to GONE
 * when it is false; ChooseSchoolSearchObserver toggles the same pair.
 */
package app.profile.edit

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.ChooseSchoolActivity

/**
 * 选择学校选择观察者
 */
internal class ChooseSchoolSelectionObserver(
    private val activity: ChooseSchoolActivity
) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        // Whichever of the two observers fires last decides these views' visibility.
        if (it) {
            activity.findViewById<AppCompatTextView>(R.id.temporaryNoSelect).visibility = View.VISIBLE
            activity.findViewById<AppCompatTextView>(R.id.divider).visibility = View.VISIBLE
        } else {
            activity.findViewById<AppCompatTextView>(R.id.temporaryNoSelect).visibility = View.GONE
            activity.findViewById<AppCompatTextView>(R.id.divider).visibility = View.GONE
        }
    }
}
