/*
 * When a save result arrives while isSaveInProgress is set, shows an edit-success toast, dismisses
 * loading and finishes the activity; the submit and back listeners set that flag. The Boolean is
 * not read, so false also counts as success.
 */
package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import app.utils.ToastUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

internal class EditContentPrivateSaveObserver(
    private val activity: EditContentPrivateActivity
) : Observer<Boolean> {
    
    override fun onChanged(it: Boolean?) {
        if (activity.isSaveInProgress) {
            val toast = Toast.makeText(
                activity,
                activity.getString(R.string.edit_data_success),
                Toast.LENGTH_SHORT
            )
            ToastUtils.show(toast)
            activity.dismissLoading()
            activity.finish()
        }
    }
}
