package app.dialog.ui

import androidx.core.content.ContextCompat
import app.R
import app.event.EventTracker
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import com.zensarel.hlg.ui.components.dialog.HlgDownloadDialog
import j.b.fa
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class ShowShareDialog(val owner: HlgDownloadDialog, val file: File) : (Boolean) -> Unit {

    /**
     * The Boolean argument is ignored, so every call tracks the event, dismisses the download
     * dialog and opens the share dialog.
     */
    override fun invoke(p1: Boolean) {
        // Tracking is skipped when the owner has no track info.
        owner.trackParams?.let {
            EventTracker.trackEvent(it.page, it.element, it.params)
        }
        owner.dismiss()
        // The job runs on the dispatcher from fa.b() and is not awaited, so it may still be
        // running when the share dialog below appears.
        GlobalScope.launch(fa.b(), block = DeleteTempFile(file))

        var hlgDialog =
            HlgDialog(context = owner.context,
                title = owner.context.getString(R.string.download_save_to_gallery),
                subTitle = owner.context.getString(R.string.download_feed_share_to_wx),
                confirmButtonText = owner.context.getString(R.string.share_to_wx),
                leftIconRes = R.drawable.ic_download,
                cancelListener = { owner.onDismissCallback?.invoke() },
                confirmTextColor = ContextCompat.getColor(owner.context, R.color.colorAccent),
                subTitleColor = ContextCompat.getColor(owner.context, R.color.orange),
                cancelTextColor = ContextCompat.getColor(owner.context, R.color.title_color),
                confirmListener = DownloadActionClick(this)
            )
        hlgDialog.show()

    }

}
