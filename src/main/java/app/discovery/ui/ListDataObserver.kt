package app.discovery.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.discovery.DiscoveryListController

class ListDataObserver<T>(
    private val controller: DiscoveryListController
) : Observer<T> {
    /**
     * A value that is not a List throws ClassCastException before reaching the controller.
     */
    override fun onChanged(it: T) {
        // The list is handed over unchecked; its element type is the controller's own.
        @Suppress("UNCHECKED_CAST")
        controller.setData(it as List<Nothing>)
    }
}
