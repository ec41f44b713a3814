/*
 * Shows each observed message as a short toast and dismisses the loading dialog, only while the
 * activity's isSaveInProgress flag is set; otherwise the message is dropped without any feedback.
 */
package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import app.utils.ToastUtils
import com.zensarel.hlg.ui.profile.EditHlgIdActivity

/**
 * ID 编辑页面弹窗提示观察者
 */
internal class EditHlgIdToastObserver(
    private val activity: EditHlgIdActivity
) : Observer<String?> {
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
