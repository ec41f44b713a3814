/*
 * Creates a new HlgLoadingDialog each time it is invoked, tied to the link editor activity and
 * showing its localized loading text.
 */
package app.publish.editor.link.listeners

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity

class LoadingDialogInitializer(private val activity: LinkEditorActivity) :
    () -> HlgLoadingDialog {
    override fun invoke(): HlgLoadingDialog {
        return HlgLoadingDialog(
            activity,
            activity.getString(R.string.hlg_loading),
            false
        )
    }
}
