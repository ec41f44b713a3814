/*
 * Scrolls the activity's comment list to the listener's comment id once posted after a layout
 * pass.
 */
package app.hashtag.chat

import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R

class CommentListRefreshRunnable(private val task: ListLayoutChangeListener) : Runnable {
    override fun run() {
        task.owner.scrollToComment(task.owner.findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView),task.commentId)
    }
}
