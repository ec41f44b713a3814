package app.profile.edit

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditProfileActivity

/**
 * The region row shows the region; a region picked here that differs from the saved one is saved.
 */
class LocaleObserver(private val activity: EditProfileActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        activity.findViewById<AppCompatTextView>(R.id.editRegion).text = t
        if (t != null && t != app.media.AuthorStore.authorLiveData().value?.locale) {
            activity.viewModel.updateProfile()
        }
    }
}
