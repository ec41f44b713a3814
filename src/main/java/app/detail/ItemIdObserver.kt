/*
 * When the emitted id differs from the fragment's feedId, flags an item change in both view
 * models; every emitted id is then passed to the current tab's item callback.
 */
package app.detail

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.DetailFragment

class ItemIdObserver(private val fragment: DetailFragment) : Observer<String> {

    override fun onChanged(itemId: String) {
        if (itemId != fragment.feedId) {
            // 数据与 feedId 不一致
            fragment.sharedViewModel.setItemChanged(true)
            fragment.feedViewModel.itemChangedLive().value = true
        }
        fragment.sharedViewModel.currentTabViewModel()?.itemCallback()?.invoke(itemId)
    }
}
