package app.search.result

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.ui.search.SearchResultFragment

class RefreshListener(private val fragment: SearchResultFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Only the arrival matters. Each pull sets a new object on refreshTrigger.
        fragment.viewModel.refreshTrigger.value = Any()
    }
}
