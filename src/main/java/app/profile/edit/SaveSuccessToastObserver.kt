package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.profile.EditProfileActivity

class SaveSuccessToastObserver( val activity: EditProfileActivity) : Observer<Boolean> {
    override fun onChanged(msg: Boolean?) {
        // Unlike the error toast, isOptionsPickerReady also counts here. The Boolean value itself is
        // never read.
        if (activity.isTimePickerReady || activity.isBirthEditing || activity.isPrivate || activity.isOptionsPickerReady) {
            Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show()
        }
    }
}
