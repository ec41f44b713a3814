/*
 * Listens for scroll stops and triggers paging through the fragment's view model.
 */
package app.flutter.channel.ui.rank.author

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.rank.author.AuthorRankFragment
import com.zensarel.hlg.ui.rank.author.AuthorRankListController

/** Scrolling to the last row asks for the next page (type 2) while the server says there is more. */
class ScrollObserver(
    private val fragment: AuthorRankFragment,
    private val controller: AuthorRankListController,
    private val manager: LinearLayoutManager,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Checked only when scrolling settles, so one fling asks once. With 10 rows the last
        // visible position must reach 9; an empty list also passes, since -1 >= -1.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            manager.findLastVisibleItemPosition() >= manager.itemCount - 1 &&
            fragment.viewModel.hasMoreData.value == true
        ) {
            fragment.viewModel.requestData(2, fragment.tabId ?: "")
        }
    }
}
