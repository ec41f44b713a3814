/*
 * Copies each has-more value from the view model into the member list controller's hasMore flag.
 */
package app.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.hashtag.HashTagMemberListActivity

/**
 * 加载更多状态观察者
 */
class MemberHasMoreObserver(private val activity: HashTagMemberListActivity) : Observer<Boolean> {
    override fun onChanged(hasMore: Boolean) {
        activity.controller.hasMore = hasMore
    }
}
