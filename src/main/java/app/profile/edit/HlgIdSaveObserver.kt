/*
 * Reacts to the save result on the ID edit screen: it ignores the Boolean it gets and acts only
 * when the activity reports changed content. It then shows a success toast, hides the loading
 * indicator and closes the activity.
 */
package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditHlgIdActivity
import app.toast.ToastUtils

class HlgIdSaveObserver(private val activity: EditHlgIdActivity) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        if (activity.isContentChanged) {
            ToastUtils.show(Toast.makeText(activity, activity.getString(R.string.setting_success), Toast.LENGTH_SHORT))
            activity.dismissLoading()
            activity.finish()
        }
    }
}
