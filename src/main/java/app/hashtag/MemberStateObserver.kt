/*
 * Switches the member screen between the list, the empty view and the network error view according
 * to the list state. NORMAL and EMPTY each leave exactly one of these visible. ERROR shows the
 * error view only when no members are loaded; otherwise it keeps the list and shows a toast. A
 * null or other state changes nothing.
 */
package app.hashtag

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.feed.list.FeedListState
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.hashtag.HashTagMemberListActivity

/**
 * 成员列表状态监听器
 */
class MemberStateObserver(private val activity: HashTagMemberListActivity) : Observer<FeedListState> {
    override fun onChanged(t: FeedListState?) {
        when (t) {
            FeedListState.NORMAL -> {
                // 正常
                (activity.`_$_findCachedViewById`(ViewIds.errorContainer) as NetWorkErrorView).visibility = View.GONE
                (activity.`_$_findCachedViewById`(ViewIds.memberRecycleView) as EpoxyRecyclerView).visibility = View.VISIBLE
                (activity.`_$_findCachedViewById`(ViewIds.emptyImage) as EmptyView).visibility = View.GONE
            }

            FeedListState.EMPTY -> {
                // 空列表
                (activity.`_$_findCachedViewById`(ViewIds.memberRecycleView) as EpoxyRecyclerView).visibility = View.GONE
                (activity.`_$_findCachedViewById`(ViewIds.errorContainer) as NetWorkErrorView).visibility = View.GONE
                (activity.`_$_findCachedViewById`(ViewIds.emptyImage) as EmptyView).visibility = View.VISIBLE
            }

            // When a failed load comes after members are already shown, for example a later page
            // failing after 20 members are on screen, those members stay visible and only a toast
            // appears.
            FeedListState.ERROR -> {
                // 加载失败
                if (activity.viewModel.fanList.value.isNullOrEmpty()) {
                    (activity.`_$_findCachedViewById`(ViewIds.errorContainer) as NetWorkErrorView).visibility = View.VISIBLE
                    (activity.`_$_findCachedViewById`(ViewIds.memberRecycleView) as EpoxyRecyclerView).visibility = View.GONE
                    (activity.`_$_findCachedViewById`(ViewIds.emptyImage) as EmptyView).visibility = View.GONE
                } else {
                    // The toast text comes from the same string resource id that
                    // MemberToastObserver uses.
                    Toast.makeText(activity, 2131820923, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {}
        }
    }
}
