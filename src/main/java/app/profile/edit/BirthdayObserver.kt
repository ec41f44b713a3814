/*
 * Shows each birthday value in the birth text view and requests a profile save when it differs
 * from the stored author's birthday.
 */
package app.profile.edit

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.media.AuthorStore
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.profile.EditProfileActivity

class BirthdayObserver( val activity: EditProfileActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        (activity.findViewById<android.view.View>(ViewIds.editBirth) as AppCompatTextView).run {
            this.text = t
        }
        // Null is not skipped here: a null value clears the text, and it still counts as a change
        // whenever the stored birthday is non-null.
        activity.isBirthEditing = AuthorStore.authorLiveData().value?.birthday != t
        if (activity.isBirthEditing)
            activity.viewModel.updateProfile()
    }
}
