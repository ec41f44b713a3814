package app.search.all.ui

import androidx.lifecycle.Observer
import app.search.result.all.SearchResultAllFragment

/**
 * Refreshes the fragment's exposure helper whenever the observed value changes.
 */
class LoadingStateObserver(
    private val fragment: SearchResultAllFragment
) : Observer<Int> {
    override fun onChanged(it: Int?) {
        // Runs on every emission, including null, because the value is never read.
        fragment.mainListTracker.requestVisibilityCheck()
    }
}
