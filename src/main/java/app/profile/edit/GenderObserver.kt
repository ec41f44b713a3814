package app.profile.edit

import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import app.media.AuthorStore
import app.flutter.channel.ViewIds
import app.util.GenderMapper
import com.zensarel.hlg.ui.profile.EditProfileActivity

class GenderObserver( val activity: EditProfileActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        (activity.`_$_findCachedViewById`(ViewIds.editGender) as AppCompatSpinner)
            .setSelection(GenderMapper.genderToCode(activity, t))
        // The result is stored in isTimePickerReady, which the toast observers read. A value equal
        // to the stored gender sends no update.
        activity.isTimePickerReady =
            AuthorStore.authorLiveData().value?.gender != t
        if (activity.isTimePickerReady)
            activity.viewModel.updateProfile()
    }
}
