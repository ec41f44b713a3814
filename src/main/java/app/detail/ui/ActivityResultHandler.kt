/*
 * Clears the comment view model's empty flag, then passes the returned intent, which may be null,
 * to the fragment's applyCommentIntent.
 */
package app.detail.ui

import android.content.Intent
import com.zensarel.hlg.ui.detail.DetailBaseFragment

class ActivityResultHandler(
    private val fragment: DetailBaseFragment
) : (Intent?) -> Unit {
    override fun invoke(it: Intent?) {
        fragment.commentViewModel.showEmpty.value = false
        fragment.applyCommentIntent(it)
    }
}
