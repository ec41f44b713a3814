/*
 * On a submit-result event, when isInputValid is true, it shows a success toast, dismisses the
 * loading dialog and finishes. The emitted Boolean, even when null, is never inspected.
 */
package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditNickNameActivity

class EditNickNameSuccessObserver(val activity: EditNickNameActivity) :
    Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (activity.isInputValid) {
            Toast.makeText(activity, activity.getString(R.string.setting_success), Toast.LENGTH_SHORT).show()
            activity.dismissLoadingDialog()
            activity.finish()
        }
    }

}
