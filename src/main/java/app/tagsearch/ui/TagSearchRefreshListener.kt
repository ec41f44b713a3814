/*
 * Turns each pull-to-refresh gesture into a write of true to refreshEvent; because setValue always
 * notifies, a second pull still reaches observers even though the value has not changed.
 */
package app.tagsearch.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.tagsearch.TagSearchResultFragment

class TagSearchRefreshListener(
    private val fragment: TagSearchResultFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refreshEvent.value = true
    }
}
