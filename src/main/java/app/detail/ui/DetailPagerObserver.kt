/*
 * When an initial feed id arrives, stores it as the list view model's current item. Then it moves
 * the vertical detail pager, without animation, to the shared view model's current position.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.viewpager2.NestedScrollViewPager2
import com.zensarel.hlg.ui.detail.DetailFragment

class DetailPagerObserver(private val fragment: DetailFragment) : Observer<String> {

    override fun onChanged(initFeedId: String?) {
        fragment.sharedViewModel.listViewModel()?.currentItemId?.setValue(initFeedId)
        // The pager jump also runs when listViewModel() is null and the id was not stored.
        fragment.requireView().findViewById<NestedScrollViewPager2>(ViewIds.detailVerticalPager).setCurrentItem(fragment.sharedViewModel.currentPosition(), false)
    }
}
