/*
 * Mirrors a Boolean LiveData onto the spinner of the fragment's SwipeRefreshLayout. It looks the
 * view up on every change, and requireView throws if the fragment has no view at that moment.
 */
package app.tagsearch.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import app.tagsearch.TagSearchResultFragment

class RefreshingObserver(
    private val fragment: TagSearchResultFragment
) : Observer<Boolean> {
    override fun onChanged(refreshing: Boolean) {
        val srl = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        srl.isRefreshing = refreshing
    }
}
