/*
 * Passes each new list of discoveries straight to the Epoxy controller, which rebuilds the list's
 * models from it.
 */
package app.explore.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.discovery.Discovery
import com.zensarel.hlg.ui.discovery.DiscoveryListController

class ListDataObserver(private val controller: DiscoveryListController) :
    Observer<List<Discovery>> {
    override fun onChanged(discoveries: List<Discovery>) {
        controller.setData(discoveries)
    }
}
