package app.hashtag

import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.AvatarMediaInfo
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButton
import com.zensarel.hlg.ui.components.hashtag.HashTagChatData
import com.zensarel.hlg.ui.hashtag.HashTagActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Binds the chat data (unread count, comment preview) and the hashtag's icon to the page's chat button.
 */
class HashTagChatPointUpdater(
    private val activity: HashTagActivity,
    private val data: HashTagChatData?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isDestroyed) return
        val icon = activity.viewModel.hashTagDetail.value?.icon
        activity.findViewById<HashTagChatButton>(R.id.chatButton)
            .bindHashTag(AvatarMediaInfo(icon?.height, icon?.width, icon?.url ?: ""), data, activity)
    }
}
