package app.relation.fans

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Loads the next page when the list is scrolled near its end and more pages exist. */
class FansScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: FansFollowsFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || fragment.viewModel.hasMore.value != true) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 3) {
            fragment.viewModel.requestUser(2)
        }
    }
}
