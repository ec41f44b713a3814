/*
 * Observer that hands each new location array, possibly null, to the controller and scrolls the
 * list back to the top so a new result starts at its first item.
 */
package e.F.a.g.l.g.recommend.fragment

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

class LocationListObserver(
    val fragment: LocationAddRecommendFragment,
) : Observer<Array<LocationItem>?> {
    override fun onChanged(it: Array<LocationItem>?) {
        fragment.controller.locationList = it
        fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).scrollToPosition(0)
    }
}
