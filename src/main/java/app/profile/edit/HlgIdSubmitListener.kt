/*
 * Validates the hlgId typed on the edit screen and submits it only when it is new and within the
 * length limits. The loading dialog opens first, so every early return dismisses it again. An
 * unchanged id closes the screen without a request.
 */
package app.profile.edit

import android.view.View
import android.widget.Toast
import app.media.AuthorStore
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditHlgIdActivity
import app.toast.ToastUtils

class HlgIdSubmitListener(private val activity: EditHlgIdActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.isContentChanged = true
        activity.hideKeyboard()
        activity.loadingDialog.show()
        val newHlgId = activity.viewModel.hlgId.value
        // A null value gets the same toast as a blank one.
        if (newHlgId != null) {
            if (newHlgId.isBlank()) {
                ToastUtils.show(
                    Toast.makeText(activity, activity.getString(R.string.exit_hlg_id_subtitle), Toast.LENGTH_SHORT)
                )
                activity.dismissLoading()
                return
            }
            val author = AuthorStore.authorLiveData().value
            // Blank input is rejected above, before this check, even if the stored id is also
            // blank.
            activity.isSaveInProgress = author?.hlgId != newHlgId
            if (activity.isSaveInProgress) {
                // This reads as a length above maxLength: with a limit of 20, 21 characters fail
                // and 20 pass.
                if (activity.maxLength - newHlgId.length < 0) {
                    ToastUtils.show(
                        Toast.makeText(
                            activity,
                            activity.getString(2131821435, activity.maxLength.toString()),
                            Toast.LENGTH_SHORT
                        )
                    )
                    activity.dismissLoading()
                    return
                }
                // Only the raw length is checked, so surrounding spaces count; with a minimum of
                // 4, three characters fail.
                if (newHlgId.length < activity.minLength) {
                    ToastUtils.show(
                        Toast.makeText(
                            activity,
                            activity.getString(2131821436, activity.minLength.toString()),
                            Toast.LENGTH_SHORT
                        )
                    )
                    activity.dismissLoading()
                    return
                }
                activity.viewModel.submitProfile(true)
            } else {
                activity.dismissLoading()
                activity.finish()
            }

        } else {
            ToastUtils.show(
                Toast.makeText(activity, activity.getString(R.string.exit_hlg_id_subtitle), Toast.LENGTH_SHORT)
            )
            activity.dismissLoading()
        }
    }
}
