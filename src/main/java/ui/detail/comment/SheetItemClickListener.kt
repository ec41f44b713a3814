/*
 * Compares the chosen entry's title with the current locale's strings in order; the first equal
 * one runs, and a title matching none does nothing. Copy and share are handled here, while delete,
 * report and manage go to DetailCommentViewModel.
 */
package ui.detail.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgSheetDialog

/**
 * The comment menu: copy the text, hand the comment to [menuClick], delete (after a confirmation),
 * report (on the report page) or, for reviewers, manage. Entries are matched by their text.
 */
class SheetItemClickListener(
    private val viewModel: DetailCommentViewModel,
    private val context: Context,
    private val menuClick: (String, String) -> Unit,
    private val commentId: String,
    private val name: String,
    private val commentContent: String
) : (HlgSheetDialog, Int, String) -> Unit {
    override fun invoke(dialog: HlgSheetDialog, position: Int, title: String) {
        when (title) {
            context.getString(R.string.comment_context_menu_copy) -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the comment's text alone, labelled "comment", not the author's name.
                clipboard.setPrimaryClip(ClipData.newPlainText("comment", commentContent))
            }
            context.getString(R.string.context_menu_share) -> menuClick(commentId, name)
            // deleteComment runs only once the confirm dialog's action fires; the dialog reuses
            // the delete entry's text as its title.
            context.getString(R.string.comment_context_menu_delete) -> viewModel.showConfirmDialog(
                context,
                context.getString(R.string.comment_context_menu_delete),
                "",
                context.getString(R.string.dialog_confirm)
            ) { viewModel.deleteComment(commentId) }
            // Requires the context to be a FragmentActivity; any other context makes the cast
            // throw.
            context.getString(R.string.hlg_menu_report) -> viewModel.showReportSheet(context as FragmentActivity, commentId)
            context.getString(R.string.comment_context_manage) -> viewModel.showReviewDialog(context, commentId, name)
        }
    }
}
