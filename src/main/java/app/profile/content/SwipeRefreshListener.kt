/*
 * A pull-to-refresh gesture only sets the relation view model's loading flag to true.
 */
package app.profile.content

import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class SwipeRefreshListener(private val fragment: ProfileFragment) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            fragment.relationViewModel.loading.value = true
        }
    }
