/*
 * Reacts to a new gender choice on the profile edit screen. When the choice differs from the
 * stored author's gender, it saves the choice, or rolls the spinner back if the device is offline.
 * On every call it shows or hides the arrow icon depending on whether the value is empty.
 */
package app.profile.edit

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.base.ConnectivityChecker
import app.media.AuthorStore
import app.util.GenderMapper
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditProfileActivity
import app.toast.ToastUtils

class GenderViewObserver<T> constructor(
    private val activity: EditProfileActivity
) : Observer<String> {

    override fun onChanged(t: String?) {
        val author = AuthorStore.authorLiveData().value
        // If no author is stored, any non-null value counts as a change; null against null does
        // not.
        activity.isTimePickerReady = author?.gender != t
        if (activity.isTimePickerReady) {
            if (!ConnectivityChecker.isConnected(activity)) {
                ToastUtils.show(
                    Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT)
                )
                // Reselects the index of the stored gender so the spinner stops showing the
                // unsaved pick.
                activity.findViewById<AppCompatSpinner>(ViewIds.editGender).setSelection(GenderMapper.toIndex(activity, AuthorStore.authorLiveData().value?.gender))
            } else {
                activity.viewModel.updateProfile(false, gender = t)
            }
        }
        if (t.isNullOrEmpty()) {
            activity.findViewById<AppCompatImageView>(ViewIds.icSexArray).visibility = View.VISIBLE
        } else {
            activity.findViewById<AppCompatImageView>(ViewIds.icSexArray).visibility = View.GONE
        }
    }
}
