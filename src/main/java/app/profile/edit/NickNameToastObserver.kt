/*
 * While isSaving is set, shows each emitted string as a toast and dismisses the loading dialog.
 * Unlike the success observer, it keeps the screen open.
 */
package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.profile.EditNickNameActivity
import app.toast.ToastUtils

class NickNameToastObserver<T> constructor(
    private val activity: EditNickNameActivity
) : Observer<String> {

    override fun onChanged(t: String) {
        if (activity.isSaving) {
            ToastUtils.show(
                Toast.makeText(activity, t, Toast.LENGTH_SHORT)
            )
            activity.dismissLoadingDialog()
        }
    }
}
