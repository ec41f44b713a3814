/*
 * Click action for one share entry: it dismisses the share dialog, then requests storage read and
 * write permission, handing itself and a new loading dialog to PermissionResultHandler.
 */
package app.share.platform

import android.Manifest
import app.permission.PermissionHelper
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

class ShareItemLoadAction(
    val index: Int,
    val shareModel: ShareModel,
    val builder: ShareItemsBuilder,
    val controller: EpoxyController
) : () -> Unit {
    override fun invoke() {
        // The loading dialog is built on the activity, so it does not depend on the share dialog
        // that is dismissed next.
        val hlgLoadingDialog = HlgLoadingDialog(builder.dialog.activity)
        builder.dialog.dismiss()
        PermissionHelper.requestPermissions(
            builder.dialog.activity,
            builder.dialog.activity.supportFragmentManager,
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            PermissionResultHandler(
                this,
                hlgLoadingDialog
            )
        )

    }
}
