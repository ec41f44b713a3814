/*
 * Starts a ranking refresh, request type 1, when the user pulls down the swipe layout.
 */
package app.rank.hashtag

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.ui.rank.hashtag.HashTagRankingActivity

class RankRefreshListener(private val activity: HashTagRankingActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // 1: 刷新
        activity.viewModel.requestData(1)
    }
}
