/*
 * Creates a new loading dialog with the edit-profile progress text on each invoke; caching is left
 * to the caller.
 */
package app.profile.edit

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.profile.EditNickNameActivity

class EditNickNameLoadingDialogLazy(val activity: EditNickNameActivity) :
    () -> HlgLoadingDialog {
    override fun invoke(): HlgLoadingDialog {
        return HlgLoadingDialog(activity, activity.getString(R.string.edit_profile_progress), false)
    }

}
