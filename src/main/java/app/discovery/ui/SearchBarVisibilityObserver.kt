/*
 * Shows the search bar for true and removes it from layout for false; a null value leaves it as it
 * is.
 */
package app.discovery.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.discovery.DiscoveryFragment

class SearchBarVisibilityObserver(
    private val fragment: DiscoveryFragment
) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        if (it != null) {
            (fragment.`_$_findCachedViewById`(ViewIds.searchBar) as AppCompatTextView).visibility =
                if (it) View.VISIBLE else View.GONE
        }
    }
}
