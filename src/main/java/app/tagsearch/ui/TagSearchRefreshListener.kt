package app.tagsearch.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.ui.tagsearch.TagSearchResultFragment

class TagSearchRefreshListener(
    private val fragment: TagSearchResultFragment
) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sets true on every pull. LiveData notifies even when the value is unchanged, so repeated
     * pulls each signal.
     */
    override fun onRefresh() {
        fragment.viewModel.refreshTrigger.value = true
    }
}
