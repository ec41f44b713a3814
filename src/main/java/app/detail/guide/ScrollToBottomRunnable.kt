package app.detail.guide

import app.R
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.detail.video.SendCommentScrollTask

class ScrollToBottomRunnable(private val owner: SendCommentScrollTask) : Runnable {
    override fun run() {
        // Reaches the comment list through two outer levels and scrolls to the end.
        owner.outer.outer.scrollToLastItem(owner.outer.outer.findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView))
    }
}
