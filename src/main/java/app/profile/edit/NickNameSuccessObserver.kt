/*
 * Ignores the emitted value and acts only while isSaving is set by the nickname save or submit
 * listeners. It then shows a success toast, dismisses the loading dialog and finishes the screen.
 */
package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditNickNameActivity
import app.toast.ToastUtils

class NickNameSuccessObserver<T> constructor(
    private val activity: EditNickNameActivity
) : Observer<Boolean> {

    override fun onChanged(b: Boolean?) {
        if (activity.isSaving) {
            ToastUtils.show(
                Toast.makeText(activity, activity.getString(R.string.edit_data_success), Toast.LENGTH_SHORT)
            )
            activity.dismissLoadingDialog()
            activity.finish()
        }
    }
}
