/*
 * Creates a new HlgLoadingDialog for the private-content edit screen each time it is invoked, with
 * the edit_profile_progress string as its message.
 */
package app.profile.edit

import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

/**
 * 加载对话框提供者
 */
internal class ContentLoadingDialogProvider(
    private val activity: EditContentPrivateActivity
) : () -> HlgLoadingDialog {

    override fun invoke(): HlgLoadingDialog {
        return HlgLoadingDialog(activity, activity.getString(com.zensarel.hlg.R.string.edit_profile_progress), false)
    }
}
