/*
 * Scrolls the comment list toward the draft content, then sets showLoading to true in the comment
 * view model.
 */
package app.hashtag.chat

import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R

class ListRefreshRunnable(private val owner: CommentListObserver) : Runnable {
    override fun run() {
        owner.activity.scrollToComment(owner.activity.findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView),owner.activity.commentViewModel.draftContent)
        owner.activity.commentViewModel.showLoading.value=true
    }
}
