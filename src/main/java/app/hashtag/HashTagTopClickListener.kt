/*
 * Once hashtag detail has loaded, a click posts a HashTagClickEvent for the tag and opens the chat
 * room without a target comment. Before that, clicks do nothing.
 */
package app.hashtag

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagActivity
import app.base.event.EventBus
import app.base.event.model.HashTagClickEvent

/**
 * 顶部HashTag点击监听器
 */
class HashTagTopClickListener(private val activity: HashTagActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.detail.value?.let {
            EventBus.get().post(HashTagClickEvent(activity.viewModel.tagId))
            activity.navigateToChatRoom()
        }
    }
}
