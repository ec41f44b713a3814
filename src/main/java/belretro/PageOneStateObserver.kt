/*
 * Only touches the button while the first page layout is visible; the value it receives is
 * ignored, and gender and birthday are read from the view model.
 */
package belretro

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.guide.BelreTroActivity

/**
 * Selects the guide button on the first page once gender and birthday are both set.
 */
class PageOneStateObserver(private val activity: BelreTroActivity) : Observer<String> {
    override fun onChanged(value: String?) {
        val pageOne = activity.findViewById<ConstraintLayout>(R.id.newGuidePageOne)
        if (pageOne.visibility == View.VISIBLE) {
            val button = activity.findViewById<AppCompatButton>(R.id.informationGuideButton)
            // Null or empty counts as missing, so clearing either field deselects the button
            // again.
            button.isSelected = !activity.viewModel.gender.value.isNullOrEmpty() && !activity.viewModel.birthday.value.isNullOrEmpty()
        }
    }
}
