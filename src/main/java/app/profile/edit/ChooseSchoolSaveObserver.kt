/*
 * On each save result, shows an edit-success toast, hides the loading indicator and finishes the
 * activity, but only while the activity's isActive flag is set. The Boolean is not read, so false
 * takes the same path.
 */
package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import app.utils.ToastUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.ChooseSchoolActivity

/**
 * 选择学校保存观察者
 */
internal class ChooseSchoolSaveObserver(
    private val activity: ChooseSchoolActivity
) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        if (activity.isActive) {
            val message = activity.getString(R.string.edit_data_success)
            val toast = Toast.makeText(
                activity,
                message,
                Toast.LENGTH_SHORT
            )
            ToastUtils.show(toast)
            activity.hideLoading()
            activity.finish()
        }
    }
}
