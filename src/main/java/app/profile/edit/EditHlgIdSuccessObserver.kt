/*
 * Reacts to the submit-success event: when isContentChanged is set, it shows a success toast,
 * closes the loading dialog and finishes the activity. The emitted Boolean itself is never read.
 */
package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditHlgIdActivity

class EditHlgIdSuccessObserver<T>(val activity: EditHlgIdActivity) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        if (activity.isContentChanged) {
            Toast.makeText(activity, activity.getString(R.string.setting_success), Toast.LENGTH_SHORT).show()
            activity.dismissLoading()
            activity.finish()
        }
    }
}
