/*
 * Toggles the over-limit tip and the button selection from the observed value's length while page
 * two is shown.
 */
package belretro

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.guide.BelreTroActivity

class PageTwoStateObserver(private val activity: BelreTroActivity): Observer<String> {
    override fun onChanged(value: String) {
        val pageTwo = activity.findViewById<ConstraintLayout>(R.id.newGuidePageTwo)
        if (pageTwo.visibility == View.VISIBLE) {
            // More than 15 characters shows the tip, so a 16-character value shows it and a
            // 15-character one hides it.
            if (value.length > 15){
                val guideTipText = activity.findViewById<AppCompatTextView>(R.id.guideTipText)
                guideTipText.visibility = View.VISIBLE
            }
            else {
                val guideTipText = activity.findViewById<AppCompatTextView>(R.id.guideTipText)
                guideTipText.visibility = View.GONE
            }
            val button = activity.findViewById<AppCompatButton>(R.id.informationGuideButton)
            // The tip is looked up again after being set, so the button stays unselected while it
            // is visible, even with avatar and nickname filled.
            button.isSelected = !activity.viewModel.avatar.value.isNullOrEmpty() &&
                    !activity.viewModel.nickname.value.isNullOrEmpty() &&
                    activity.findViewById<AppCompatTextView>(R.id.guideTipText).visibility == View.GONE
        }
    }

}
