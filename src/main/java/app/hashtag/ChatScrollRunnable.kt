/*
 * Posted task that scrolls the chat comment list to the comment matching the current draft
 * content. After scrolling, it turns on the comment view model's loading flag.
 */
package app.hashtag

import com.airbnb.epoxy.EpoxyRecyclerView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

/**
 * 聊天滚动运行任务
 */
class ChatScrollRunnable(private val parent: VideoCommentsObserver) : Runnable {
    override fun run() {
        parent.activity.scrollToComment(parent.activity.`_$_findCachedViewById`(ViewIds.commentRecyclerView) as EpoxyRecyclerView?, parent.activity.commentViewModel.draftContent)
        parent.activity.commentViewModel.showLoading.value = true
    }
}
