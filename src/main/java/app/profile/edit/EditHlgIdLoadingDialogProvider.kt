/*
 * Creates a new HlgLoadingDialog for the HLG ID edit screen each time it is invoked, with the
 * edit_profile_progress string as its message.
 */
package app.profile.edit

import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.profile.EditHlgIdActivity

/**
 * HLG ID加载对话框
 */
internal class EditHlgIdLoadingDialogProvider(
    private val activity: EditHlgIdActivity
) : () -> HlgLoadingDialog {

    override fun invoke(): HlgLoadingDialog {
        return HlgLoadingDialog(activity, activity.getString(com.zensarel.hlg.R.string.edit_profile_progress), false)
    }
}
