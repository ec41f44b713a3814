/*
 * Shows each observed message as a short toast and dismisses loading, but only while
 * isSaveInProgress is set, so messages before the submit or back listener sets it are dropped.
 */
package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import app.utils.ToastUtils
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

internal class EditContentPrivateToastObserver(
    private val activity: EditContentPrivateActivity
) : Observer<String> {
    
    override fun onChanged(it: String?) {
        if (activity.isSaveInProgress) {
            val toast = Toast.makeText(
                activity,
                it,
                Toast.LENGTH_SHORT
            )
            ToastUtils.show(toast)
            activity.dismissLoading()
        }
    }
}
