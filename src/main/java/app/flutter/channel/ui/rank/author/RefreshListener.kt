package app.flutter.channel.ui.rank.author

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.ui.rank.author.AuthorRankFragment

/** Pulling the list down reloads the tab from its first page (type 1). */
class RefreshListener(private val fragment: AuthorRankFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.requestData(1, fragment.tabId ?: "")
    }
}
