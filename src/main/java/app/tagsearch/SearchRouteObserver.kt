/*
 * Selects the top tab whose route equals the emitted keyword, ignoring the empty initial value.
 */
package app.tagsearch

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import app.flutter.channel.ViewIds

class SearchRouteObserver(private val fragment: TagSearchResultFragment) : Observer<String> {
    override fun onChanged(route: String) {
        if (route.isNotEmpty()) {
            val tabIndex =
                fragment.viewModel.tabs.value?.indexOfFirst { it.route == route }
            // If no route matches, the index is -1, and a null list also falls back to -1.
            // getOrNull turns both into null, so nothing is selected.
            val targetTab = fragment.viewModel.tabs.value?.getOrNull(tabIndex ?: -1)
            targetTab?.let { fragment.requireView().findViewById<TopNavigation>(ViewIds.searchResultTabLayout).selectTab(
                it.name ?: "")
            }
        }
    }
}
