/*
 * Shows error messages from the view model as toasts and dismisses the loading dialog, only while
 * a save is in progress; the activity stays open.
 */
package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

/**
 * 专用Toast消息观察者
 */
internal class ContentPrivateToastObserver(
    private val activity: EditContentPrivateActivity
) : Observer<String?> {

    override fun onChanged(value: String?) {
        if (activity.isSaveInProgress) {
            Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
            activity.dismissLoading()
        }
    }
}
