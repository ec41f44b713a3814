/*
 * Checks the edited nickname, then either submits the profile or ends the attempt. The loading
 * dialog is shown first. Every path that rejects the input dismisses it, while the submit path
 * leaves it for the success or toast observer.
 */
package app.profile.edit

import android.view.View
import android.widget.Toast
import app.media.AuthorStore
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditNickNameActivity

class EditNickNameSaveClickListener(val activity: EditNickNameActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.isSaving = true
        activity.hideKeyboard()
        activity.loadingDialog.show()

        // A null value gets the same message as a blank one.
        val nickName = activity.viewModel.nickName.value
        if (nickName != null) {
            if (nickName.isBlank()) {
                Toast.makeText(activity, activity.getString(R.string.exit_nickname_subtitle), Toast.LENGTH_SHORT).show()
                activity.dismissLoadingDialog()
            } else {
                val oldId = AuthorStore.authorLiveData().value
                // 判断用户是否修改了数据
                activity.isInputValid = (oldId?.nickName != nickName)
                if (activity.isInputValid) {
                    // Only an upper bound is checked: maxLength 10 accepts 10 characters and
                    // rejects 11. The message is a raw resource id formatted with maxLength.
                    if (activity.maxLength - nickName.length >= 0) {
                        activity.viewModel.submitProfile()
                    } else {
                        Toast.makeText(
                            activity, activity.getString(
                                2131821335,
                                activity.maxLength.toString()
                            ), Toast.LENGTH_SHORT
                        ).show()
                        activity.dismissLoadingDialog()
                    }
                } else {
                    //未修改任何昵称，当作取消处理
                    activity.dismissLoadingDialog()
                    activity.finish()
                }
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.exit_nickname_subtitle), Toast.LENGTH_SHORT).show()
            activity.dismissLoadingDialog()
        }

    }
}
