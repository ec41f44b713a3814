/*
 * Replaces the controller's location list with each new result, including null. It then scrolls
 * the recycler view back to the first item so a new result starts at the top.
 */
package poi.search.result.observers

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import e.F.a.g.l.g.recommend.fragment.LocationAddRecommendFragment as LocationSearchResultFragment

/**
 * Observer for PoI list.
 */
class PoiListObserver<T>(private val fragment: LocationSearchResultFragment) : Observer<Array<LocationItem>?> {
  override fun onChanged(newList: Array<LocationItem>?) {
    fragment.controller.locationList = newList
    // requireView throws if the fragment's view does not exist, so the list must only change while
    // the view exists.
    fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView).scrollToPosition(0)
  }
}
