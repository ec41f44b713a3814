/*
 * Shows a short toast with the network error string for each non-null error message observed.
 */
package app.search.all.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.search.result.all.SearchResultAllFragment

/**
 * Shows a network error toast when a non-null value is observed.
 */
class NetworkErrorObserver(
    private val fragment: SearchResultAllFragment,
    private val controller: FeedListController
) : Observer<String> {
    override fun onChanged(it: String?) {
        if (it == null) return
        // If the fragment has no context, as when detached, the elvis returns from onChanged and
        // no toast appears.
        Toast.makeText(
            fragment.context ?: return,
            fragment.getString(R.string.hlg_network_error),
            Toast.LENGTH_SHORT
        ).show()
    }
}
