package app.profile.edit

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditProfileActivity

/**
 * The introduction is shown in the content row; the row's gravity follows its line count.
 */
class SelfIntroObserver(private val activity: EditProfileActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        activity.findViewById<AppCompatTextView>(R.id.contentPrivate).apply {
            activity.editViewModel.privateContent.value = t
            post(EditProfileContentGravityRunnable(activity))
        }
    }
}
