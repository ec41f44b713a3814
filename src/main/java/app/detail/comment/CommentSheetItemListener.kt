/*
 * Handles a tap on a comment's bottom-sheet item by comparing the tapped label with localized
 * strings and running the matching action. The actions are reporting through onConfirm, deleting
 * and clearing the draft, opening a delete dialog, or copying the comment id to the clipboard. A
 * label that matches none of the four strings does nothing.
 */
package app.detail.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgSheetDialog

class CommentSheetItemListener(
    private val viewModel: DetailCommentViewModel,
    private val context: Context,
    private val onConfirm: ((String, String) -> Unit)?,
    private val commentId: String,
    private val title: String
): (HlgSheetDialog, Int, String) -> Unit{

    override operator fun invoke(
        dlg: HlgSheetDialog,
        i: Int,
        label: String,
    ) {
        // The labels are compared as exact text, so they must come from the same string resources
        // in the current locale. If onConfirm is null, reporting does nothing.
        if (label == context.getString(R.string.tousu)) {
            onConfirm?.invoke(commentId, title)
        } else if (label == context.getString(R.string.delreview)){
            viewModel.deleteComment(commentId)
            viewModel.clearDraft()
        } else if (label == context.getString(R.string.remove)) {
            viewModel.showDeleteDialog(context, commentId, label)
        }else if (label == context.getString(R.string.copy)) {
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("wink", commentId))
        }
    }
}
