/*
 * Checks the nickname typed on the edit screen and submits it with submitProfile(false) when it is
 * non-blank, changed, within maxLength and the device is online. The loading dialog opens before
 * the checks, and each early exit dismisses it. Setting isSaving first lets the nickname observers
 * react to the result.
 */
package app.profile.edit

import android.view.View
import android.widget.Toast
import app.base.ConnectivityChecker
import app.media.AuthorStore
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditNickNameActivity
import app.toast.ToastUtils

class NickNameSubmitListener(private val activity: EditNickNameActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.isSaving = true
        activity.hideKeyboard()
        activity.loadingDialog.show()
        val newNickName = activity.viewModel.nickName.value
        // Null gets the same message as blank.
        if (newNickName != null) {
            if (newNickName.isBlank()) {
                ToastUtils.show(
                    Toast.makeText(activity, activity.getString(R.string.exit_nickname_subtitle), Toast.LENGTH_SHORT)
                )
                activity.dismissLoadingDialog()
                return
            }
            val author = AuthorStore.authorLiveData().value
            // With no stored author, any non-null nickname counts as changed.
            activity.isInputValid = author?.nickName != newNickName
            if (activity.isInputValid) {
                // Only an upper bound applies here; with a maxLength of 12, a 13-character name
                // fails.
                if (activity.maxLength - newNickName.length < 0) {
                    ToastUtils.show(
                        Toast.makeText(activity, activity.getString(2131821435, activity.maxLength.toString()), Toast.LENGTH_SHORT)
                    )
                    activity.dismissLoadingDialog()
                    return
                }
                // Connectivity is checked last, so length errors show even when the device is
                // offline.
                if (!ConnectivityChecker.isConnected(activity)) {
                    ToastUtils.show(
                        Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT)
                    )
                    activity.dismissLoadingDialog()
                    return
                }
                activity.viewModel.submitProfile(false)
            } else {
                // An unchanged nickname closes the screen without a request.
                activity.dismissLoadingDialog()
                activity.finish()
            }

        } else {
            ToastUtils.show(
                Toast.makeText(activity, activity.getString(R.string.exit_nickname_subtitle), Toast.LENGTH_SHORT)
            )
            activity.dismissLoadingDialog()
        }
    }
}
