/*
 * Calls loadFeeds(1) on the feed list model when feedRefresh emits true while the fragment is
 * resumed; otherwise does nothing.
 */
package app.garnebex

import androidx.lifecycle.Observer

class RefreshObserver(val fragment: GarneBexFragment) : Observer<Boolean> {
    override fun onChanged(refresh: Boolean?) {
        if (fragment.isResumed && refresh!!) {
            fragment.homeViewModel.feedListModel?.loadFeeds(1)
        }
    }
}
