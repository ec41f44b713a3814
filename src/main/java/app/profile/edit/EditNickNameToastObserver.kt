/*
 * Shows each emitted message as a toast and clears the loading dialog, but only while isInputValid
 * marks a submitted change.
 */
package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.profile.EditNickNameActivity

class EditNickNameToastObserver(val activity: EditNickNameActivity) : Observer<String?> {

    override fun onChanged(t: String?) {
        if (activity.isInputValid) {
            Toast.makeText(activity, t, Toast.LENGTH_SHORT).show()
            activity.dismissLoadingDialog()
        }
    }
}
