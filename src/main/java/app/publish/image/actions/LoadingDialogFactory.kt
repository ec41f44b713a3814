/*
 * Builds a new HlgLoadingDialog for the editor activity on every call. The message comes from a
 * string resource, and false is passed as the third argument.
 */
package app.publish.image.actions

import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class LoadingDialogFactory(private val activity: ImageEditorActivity) : () -> HlgLoadingDialog {
    override fun invoke(): HlgLoadingDialog {
        // R.string.publish_process
        val message = activity.getString(2131821277)
        return HlgLoadingDialog(activity, message, false)
    }
}
