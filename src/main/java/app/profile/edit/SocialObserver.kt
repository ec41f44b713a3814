package app.profile.edit

import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import app.media.AuthorStore
import app.flutter.channel.ViewIds
import app.util.GenderMapper
import com.zensarel.hlg.ui.profile.EditProfileActivity

class SocialObserver( val activity: EditProfileActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        (activity.`_$_findCachedViewById`(ViewIds.editSocial) as AppCompatSpinner)
            .setSelection(GenderMapper.labelToCode(activity, t))
        // isGenderPickerReady is true whenever the value differs from the stored social field. This
        // includes the case where no author is loaded yet.
        activity.isGenderPickerReady =
            AuthorStore.authorLiveData().value?.social != t
        if (activity.isOptionsPickerReady)
            activity.viewModel.updateProfile()
    }
}
