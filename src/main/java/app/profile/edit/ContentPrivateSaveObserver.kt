/*
 * Observes the view model's save result and, only while isSaveInProgress is set, shows the success
 * toast, dismisses the loading dialog and finishes the activity.
 */
package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

/**
 * 保存操作观察者
 */
internal class ContentPrivateSaveObserver(
    private val activity: EditContentPrivateActivity
) : Observer<Boolean> {

    override fun onChanged(success: Boolean) {
        if (activity.isSaveInProgress) {
            Toast.makeText(
                activity, 
                activity.getString(R.string.setting_success), 
                Toast.LENGTH_SHORT
            ).show()
            activity.dismissLoading()
            activity.finish()
        }
    }
}
