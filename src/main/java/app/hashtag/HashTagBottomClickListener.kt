package app.hashtag

import android.view.View
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButton
import com.zensarel.hlg.ui.hashtag.HashTagActivity
import app.flutter.channel.ViewIds
import app.base.event.EventBus
import app.base.event.model.HashTagClickEvent

/**
 * 底部HashTag点击监听器
 */
class HashTagBottomClickListener(private val activity: HashTagActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignored until tag detail has loaded.
        activity.viewModel.detail.value?.let {
            EventBus.get().post(HashTagClickEvent(activity.viewModel.tagId))
            // Unlike the top listener, this passes the chat button's current item id, which may be
            // null.
            activity.navigateToChatRoom(
                (activity.`_$_findCachedViewById`(ViewIds.chatButton) as HashTagChatButton).getCurrentData()?.commentId)
        }
    }
}
