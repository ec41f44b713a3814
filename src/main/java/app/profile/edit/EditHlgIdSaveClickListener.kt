/*
 * Checks the edited ID before saving, then either starts the profile submit or ends the attempt.
 * The loading dialog is shown first. Every path that rejects the input dismisses it again, while
 * the submit path leaves it up for EditHlgIdSuccessObserver to close.
 */
package app.profile.edit

import android.view.View
import android.widget.Toast
import app.media.AuthorStore
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditHlgIdActivity

class EditHlgIdSaveClickListener(val activity: EditHlgIdActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // EditHlgIdSuccessObserver reads this flag and only reacts once it is true.
        activity.isContentChanged=true
        activity.hideKeyboard()
        activity.loadingDialog.show()
        // A null value gets the same message as a blank one.
        val hlgId = activity.viewModel.hlgId.value
        if (hlgId != null) {
            if (hlgId.isBlank()) {
                Toast.makeText(activity, activity.getString(R.string.exit_hlg_id_subtitle), Toast.LENGTH_SHORT).show()
                activity.dismissLoading()
            } else {
                val oldId = AuthorStore.authorLiveData().value

                // 判断用户是否修改了数据
                activity.isSaveInProgress = (oldId?.hlgId != hlgId) //Id有变动
                //保存
                if (activity.isSaveInProgress) {
                    // 校验 hlgId 最大值
                    if (activity.maxLength-hlgId.length >= 0) {
                        //校验Id最小值
                        if (hlgId.length < activity.minLength) {
                            // The ID is too short; for example, minLength 4 rejects "abc". The
                            // message is a raw resource id formatted with minLength.
                            Toast.makeText(
                                activity, activity.getString(
                                    2131821336,
                                    activity.minLength.toString()
                                ), Toast.LENGTH_SHORT
                            ).show()
                            activity.dismissLoading()
                        } else {
                            //真正开始保存Id
                            activity.viewModel.submitProfile(true)
                        }

                    } else {
                        Toast.makeText(
                            activity, activity.getString(
                                2131821335,
                                activity.maxLength.toString()
                            ), Toast.LENGTH_SHORT
                        ).show()
                        activity.dismissLoading()
                    }

                } else {
                    //未修改任何ID，当作取消处理
                    activity.dismissLoading()
                    // The loading dialog is dismissed before finish, so it is not left attached to
                    // a closing activity.
                    activity.finish()
                }
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.exit_hlg_id_subtitle), Toast.LENGTH_SHORT).show()
            activity.dismissLoading()
        }
    }
}
