/*
 * Creates a loading dialog for the proxy activity showing the publish_process string resource;
 * each call returns a new dialog.
 */
package app.publish.flow

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.publish.PublishProxyActivity

class LoadingDialogFactory(private val activity: PublishProxyActivity) : () -> HlgLoadingDialog {
    override fun invoke(): HlgLoadingDialog {
        return HlgLoadingDialog(
            activity,
            activity.getString(R.string.publish_process),
            false
        )
    }
}
