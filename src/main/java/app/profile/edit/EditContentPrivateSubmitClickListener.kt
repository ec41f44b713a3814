/*
 * On click, marks a save in progress, hides the keyboard and shows the loading dialog, then
 * compares the private content with the stored author's selfIntroduction. A null content or
 * unchanged text only dismisses loading, and unchanged text also finishes the page. Changed text
 * must fit maxLength and a network must be connected before viewModel.submitProfile runs; each
 * rejection shows a toast and dismisses loading. The submit outcome returns through the save and
 * toast observers.
 */
package app.profile.edit

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.base.ConnectivityChecker
import app.media.AuthorStore
import app.utils.ToastUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

internal class EditContentPrivateSubmitClickListener(
    private val activity: EditContentPrivateActivity
) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        activity.isSaveInProgress = true
        activity.findViewById<AppCompatEditText>(R.id.editContent).let {
            activity.hideKeyboard()
        }
        activity.loadingDialog.show()
        (activity.viewModel.privateContent.value ?: return activity.dismissLoading()).let { intro ->
            activity.isContentChanged =
                AuthorStore.authorLiveData().value?.selfIntroduction != intro
            if (activity.isContentChanged) {
                // Example: with maxLength 200, 200 characters give 0 and pass, while 201
                // characters give -1 and the over-limit toast.
                if (activity.maxLength - intro.length >= 0) {
                    if (!ConnectivityChecker.isConnected(activity)) {
                        val toast = Toast.makeText(
                            activity,
                            activity.getString(R.string.network_error),
                            Toast.LENGTH_SHORT
                        )
                        ToastUtils.show(toast)
                        activity.dismissLoading()
                    } else {
                        activity.viewModel.submitProfile()
                    }
                } else {
                    val toast = Toast.makeText(
                        activity,
                        "字数超过限制",
                        Toast.LENGTH_SHORT
                    )
                    ToastUtils.show(toast)
                    activity.dismissLoading()
                }
            } else {
                activity.dismissLoading()
                activity.finish()
            }
        }
    }
}
