package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.profile.EditProfileActivity

class ProfileErrorToastObserver( val activity: EditProfileActivity) : Observer<String> {
    override fun onChanged(msg: String?) {
        // Errors show only while a nickname, birthday or avatar edit flag is set. isOptionsPickerReady is
        // not checked here.
        if (activity.isTimePickerReady || activity.isBirthEditing || activity.isPrivate) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
