/*
 * Opens the current route through DisplayStateManager only when fromTab is true, passing the main
 * tab's id as the origin, which may be null; a null route returns early.
 */
package app.main.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.main.MainFragment
import app.media.DisplayStateManager

internal class RouteNavigationObserver(
    private val mainFragment: MainFragment
) : Observer<Boolean> {
    override fun onChanged(fromTab: Boolean) {
        val from = (mainFragment.feedViewModel.mainTab.value as MainContainerTab?)?.id
        val route = mainFragment.mainViewModel.routeLiveData.value ?: return
        if (fromTab) DisplayStateManager.openRoute(mainFragment.requireContext(), route, from)
    }
}
