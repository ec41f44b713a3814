package app.download.dialog

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.flutter.channel.ViewIds
import com.white.progressview.CircleProgressView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgDownloadDialog
import kotlinx.coroutines.CoroutineScope

/**
 * The download dialog's completion step (its showCompleteAnim) for the file at [filePath]: the bar full, the
 * completed text, the cancel button hidden and unbound, then the growth animation ([ProgressAnimRunnable]) posted so
 * that it starts after the new text is laid out.
 */
class ShowCompleteAnim(val dialog: HlgDownloadDialog, val filePath: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val contentHeight = dialog.findViewById<RelativeLayout>(ViewIds.dialogContainer).height
        dialog.findViewById<CircleProgressView>(ViewIds.downloadProgress).progress = 100
        dialog.findViewById<AppCompatTextView>(ViewIds.downloadContent).text =
            dialog.context.getString(R.string.Hlg_Dialog_Complete_Content)
        dialog.findViewById<AppCompatTextView>(ViewIds.cancelButton).visibility = View.INVISIBLE
        dialog.findViewById<AppCompatTextView>(ViewIds.cancelButton).setOnClickListener(null)
        dialog.findViewById<AppCompatTextView>(ViewIds.downloadContent)
            .post(ProgressAnimRunnable(this, contentHeight))
    }
}
