package app.profile.edit

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.profile.EditProfileActivity

/**
 * A changed introduction (edited on its own page) is saved with the rest of the profile.
 */
class PrivacyObserver(private val activity: EditProfileActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        if (t != null && t != app.media.AuthorStore.authorLiveData().value?.selfIntroduction) {
            activity.viewModel.updateProfile()
        }
    }
}
