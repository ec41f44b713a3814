/*
 * Builds a click handler that calls requireLogin for this comment, but only when the context is a
 * FragmentActivity.
 */
package app.detail.comment

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity

fun CommentSheetClickAction(viewModel: DetailCommentViewModel, context: Context, commentId: String,): (View) -> Unit {
    return {
        if (context is FragmentActivity) viewModel.requireLogin(context, commentId)
    }
}
