/*
 * On swipe-to-refresh, requests page 1 of the member list for the activity's current hashtag id.
 */
package app.hashtag

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.ui.hashtag.HashTagMemberListActivity

class MemberListRefreshListener(private val activity: HashTagMemberListActivity) : SwipeRefreshLayout.OnRefreshListener {
    
    override fun onRefresh() = with(activity) {
        viewModel.requestMemberList(1, hashTagId)
    }
}
