/*
 * Each pull posts a fresh Any() to placeholderLiveData as the refresh signal.
 */
package e.F.a.g.search

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(@JvmField val fragment: SearchResultFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.placeholderLiveData.value = Any()
    }
}
