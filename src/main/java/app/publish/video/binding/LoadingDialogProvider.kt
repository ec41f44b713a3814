/*
 * Builds a new loading dialog on each call, showing the publish_process string and passing false
 * as the third argument.
 */
package app.publish.video.binding

import app.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class LoadingDialogProvider(
    private val activity: PublishVideoActivity
) : (() -> HlgLoadingDialog) {
    override fun invoke(): HlgLoadingDialog {
        return HlgLoadingDialog(
            activity,
            activity.getString(
                R.string.publish_process
            ),
            false
        )
    }
}
