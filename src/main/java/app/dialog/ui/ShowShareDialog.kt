/*
 * Handles the download dialog's result and ignores the Boolean argument. It reports an analytics
 * event only when the dialog has track info, dismisses the dialog and starts a background job. It
 * then shows a follow-up HlgDialog with save and share texts and accent, orange and title colors.
 * Its confirm click goes to DownloadActionClick wrapping this object, and its cancel is forwarded
 * to the download dialog's cancel callback.
 */
package app.dialog.ui

import androidx.core.content.ContextCompat
import app.R
import app.event.EventTracker
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import com.zensarel.hlg.ui.components.dialog.HlgDownloadDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class ShowShareDialog(val owner: HlgDownloadDialog, val file: File) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        HlgDownloadDialog.getTrackInfo(owner)?.let {
            EventTracker.trackEvent(it.action, it.eventId, it.bundle)
        }
        owner.dismiss()
        // The job runs on Dispatchers.IO and is not awaited, so it may still be
        // running when the share dialog below appears.
        GlobalScope.launch(Dispatchers.IO, block = ShowShareDialogJob(this, null))

        // The cancel lambda looks the callback up only when cancel is pressed, and does nothing if
        // the dialog has none set then. The dialogs' contexts and strings come from owner, which
        // is read here after dismiss.
        var hlgDialog =
            HlgDialog(context = owner.context,
                title = owner.context.getString(R.string.download_save_to_gallery),
                center = owner.context.getString(R.string.download_feed_share_to_wx),
                end = owner.context.getString(R.string.share_to_wx),
                iconResourceId = R.drawable.ic_download,
                cancelCallBack = { HlgDownloadDialog.getCancelCallback(owner)?.invoke() },
                iconColor = ContextCompat.getColor(owner.context, R.color.colorAccent),
                endTextColor = ContextCompat.getColor(owner.context, R.color.colorAccent),
                centerTextColor = ContextCompat.getColor(owner.context, R.color.orange),
                cancelTextColor = ContextCompat.getColor(owner.context, R.color.title_color),
                sureClick = DownloadActionClick(this),
                type = 1
            )
        hlgDialog.show()

    }

}
