package app.hashtag

import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R

/**
 * Scrolls the chat activity's comment list to the comment id held by the layout listener that
 * posted it.
 */
class ScrollToCommentRunnable(private val listener: CommentLayoutChangeListener) : Runnable {
    override fun run() = with(listener.replyAction.activity) {
        scrollToComment(findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView), listener.commentId)
    }
}
