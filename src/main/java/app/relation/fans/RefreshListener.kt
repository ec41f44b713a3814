/*
 * Turns a pull-to-refresh gesture into a user request with argument 1 on the fragment's view
 * model.
 */
package app.relation.fans

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: FansFollowsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.requestUser(1)
    }
}
