/*
 * Mirrors the view model's refreshing flag onto the member list's SwipeRefreshLayout, so its
 * spinner shows exactly while the flag is true.
 */
package app.hashtag

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.hashtag.HashTagMemberListActivity

/**
 * 刷新状态观察者
 */
class MemberRefreshObserver(private val activity: HashTagMemberListActivity) : Observer<Boolean> {
    override fun onChanged(isRefreshing: Boolean) {
        (activity.`_$_findCachedViewById`(ViewIds.refreshLayout) as SwipeRefreshLayout).isRefreshing = isRefreshing
    }
}
