/*
 * Opens the chat room linked to the feed's hashtag, after the same one-second controller debounce
 * that the other click actions use.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

internal class HashTagClickAction(
    private val feed: Feed,
    private val controller: FeedListController
) : Function0<Unit> {
    override operator fun invoke() {
        // Ignore repeated clicks within one second
        if (System.currentTimeMillis() - controller.lastClickTimestamp < 1000) {
            return
        }
        // The timestamp is stamped before the hashtag checks, so a tap on a feed with no hashtag
        // or chat id still starts the debounce window.
        controller.lastClickTimestamp = System.currentTimeMillis()
        feed.hashTag?.apply {
            val roomId = chatId
            if (roomId != null) {
                ARouter.getInstance().build("/app/chatroom")
                    .withString("group_id", roomId)
                    .withString("group_name", name)
                    .navigation()
            }
        }
    }
}
