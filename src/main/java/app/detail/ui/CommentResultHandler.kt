/*
 * Copies comment data from a returned intent's extras into the fragment's comment view model; the
 * empty flag is cleared first, even when the intent or its extras are null.
 */
package app.detail.ui

import android.content.Intent
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.ui.detail.DetailBaseFragment
import java.util.ArrayList

class CommentResultHandler(
    private val fragment: DetailBaseFragment
) : (Intent?) -> Unit {
    override fun invoke(it: Intent?) {
        val commentViewModel = fragment.commentViewModel
        commentViewModel.showEmpty.value = false
        val args = it?.extras
        val content = args?.getSerializable("comment_list") as ArrayList<Comment>?
        if (content != null) {
            // A missing list keeps the current comments.
            commentViewModel.comments.value = content
        }
        if (args != null) {
            // getInt gives 0 for an absent key, so totalCount becomes 0 rather than staying as it
            // was.
            commentViewModel.totalCount.value = args.getInt("comment_count")
        }
        if (args != null) {
            commentViewModel.commentCount =
                commentViewModel.commentCount + args.getInt("fake_comment_count")
        }
    }
}
