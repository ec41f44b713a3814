/*
 * Keeps the guide button and the selected-photo mark in step with the avatar and nickname while
 * the second guide page is shown; the value passed in is ignored and both fields are read from the
 * view model.
 */
package belretro

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.guide.BelreTroActivity

class AvatarStateObserver(private val activity: BelreTroActivity): Observer<String> {
    override fun onChanged(value: String?) {
        val pageTwo = activity.findViewById<ConstraintLayout>(R.id.newGuidePageTwo)
        if (pageTwo.visibility == View.VISIBLE) {
            val button = activity.findViewById<AppCompatButton>(R.id.informationGuideButton)
            button.isSelected = !activity.viewModel.avatar.value.isNullOrEmpty() &&
                    !activity.viewModel.nickname.value.isNullOrEmpty()
            // The photo mark is only ever made visible here and is never hidden again.
            if (!activity.viewModel.avatar.value.isNullOrEmpty()) {
                activity.findViewById<AppCompatImageView>(R.id.guideIvPhotoSelected)
                    .visibility = View.VISIBLE
            }
        }
    }
}
