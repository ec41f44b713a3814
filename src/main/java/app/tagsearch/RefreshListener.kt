/*
 * Turns a pull-to-refresh gesture into a refreshEvent, which SearchTriggerObserver answers by
 * requesting page 1.
 */
package app.tagsearch

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: TagSearchResultFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refreshEvent.value = true
    }
}
