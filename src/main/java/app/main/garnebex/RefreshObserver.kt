package app.main.garnebex

import android.view.View
import androidx.lifecycle.Observer
import app.garnebex.GarneBexFragment

/**
 * Reloads feed page 1 and shows the loading layout only when the value is true and the fragment is
 * resumed; any other signal is dropped, not deferred.
 */
internal class RefreshObserver(
    private val fragment: GarneBexFragment
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (fragment.isResumed) {
            if (value) {
                fragment.loadingLayout?.visibility = View.VISIBLE
                fragment.homeViewModel.feedListModel?.loadFeeds(1)
            }
        }
    }
}
