/*
 * Turns each pull-to-refresh gesture into a new value set on the view model's placeholderLiveData.
 */
package app.search.result

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import e.F.a.g.search.SearchResultFragment

class RefreshListener(private val fragment: SearchResultFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.placeholderLiveData.value = Any()
    }
}
