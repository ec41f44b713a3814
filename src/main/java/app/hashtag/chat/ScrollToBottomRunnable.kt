package app.hashtag.chat

import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

/** Posted after a send, so the list scrolls to its end once the new message is in. */
class ScrollToBottomRunnable(private val activity: HashTagChatActivity) : Runnable {
    override fun run() {
        activity.scrollToBottom(activity.findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView))
    }
}
