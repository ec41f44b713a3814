/*
 * One-shot layout listener that, on the first layout change, posts a CommentListRefreshRunnable to
 * scroll to the stored comment id.
 */
package app.hashtag.chat

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class ListLayoutChangeListener(val owner: HashTagChatActivity, val commentId: String) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so later layouts don't post more scrolls.
        v.removeOnLayoutChangeListener(this)
        v.post(CommentListRefreshRunnable(this))
    }

}
