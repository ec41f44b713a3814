/*
 * Whenever an item id is emitted, stores it as the current tab's current item, then jumps the
 * vertical detail pager without animation to the index that verticalState() returns.
 */
package app.detail

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.components.detail.viewpager2.NestedScrollViewPager2
import com.zensarel.hlg.ui.detail.DetailFragment

class CurrentItemObserver(private val fragment: DetailFragment) : Observer<String> {

    override fun onChanged(itemId: String) {
        fragment.sharedViewModel.currentTabViewModel()?.currentItemLive()?.value = itemId
        fragment.requireView().findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager)
            .setCurrentItem(fragment.sharedViewModel.verticalState(), false)
    }
}
