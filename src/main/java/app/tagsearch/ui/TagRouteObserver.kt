/*
 * Selects the top-navigation tab whose route matches the emitted route. Empty routes do nothing,
 * and so does a route that no tab has.
 */
package app.tagsearch.ui

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import app.tagsearch.TagSearchResultFragment

class TagRouteObserver(
    private val fragment: TagSearchResultFragment
) : Observer<String> {
    override fun onChanged(route: String) {
        if (route.isNotEmpty()) {
            // indexOfFirst gives -1 when nothing matches, and takeIf turns that into null, so the
            // method returns; for example, tabs with routes a and b and the route c end here, as
            // does a null tab list.
            val index = fragment.viewModel.tabs.value?.indexOfFirst { it.route == route }?.takeIf { it >= 0 } ?: return
            fragment.viewModel.tabs.value?.get(index)?.let { tab: MainContainerTab ->
                val tabLayout = fragment.requireView().findViewById<TopNavigation>(R.id.searchResultTabLayout)
                tabLayout.selectTab(tab.tabId)
            }
        }
    }
}
