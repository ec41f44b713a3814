/*
 * Ignores the emitted string and always hides the loading layout; it shows the error container
 * when the feed list is null or empty, and never hides it.
 */
package app.main.garnebex

import android.view.View
import androidx.lifecycle.Observer
import app.garnebex.GarneBexFragment

internal class GarneBexEmptyStateObserver(
    private val fragment: GarneBexFragment
) : Observer<String?> {
    override fun onChanged(value: String?) {
        val isEmpty = (fragment.homeViewModel.feedListModel?.feedList?.value?.size ?: 0) == 0
        if (isEmpty) fragment.errorContainer.visibility = View.VISIBLE
        fragment.loadingLayout?.visibility = View.GONE
    }
}
