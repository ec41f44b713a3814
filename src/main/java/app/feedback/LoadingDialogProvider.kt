/*
 * Function object that builds a new loading dialog for the feedback activity, showing the
 * feedback_process string, on each invoke.
 */
package app.feedback

import com.pelnovik.video.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class LoadingDialogProvider(private val activity: FeedBackActivity) : () -> HlgLoadingDialog {
    override fun invoke(): HlgLoadingDialog {
        return HlgLoadingDialog(activity, activity.getString(R.string.feedback_process), false)
    }
}
