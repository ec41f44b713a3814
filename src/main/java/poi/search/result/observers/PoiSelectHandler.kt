/*
 * Stores a tapped location as the view model's selected location, which notifies that LiveData's
 * active observers. It must be called on the main thread.
 */
package poi.search.result.observers

import com.zensarel.hlg.model.poi.LocationItem
import e.F.a.g.l.g.recommend.fragment.LocationAddRecommendFragment as LocationSearchResultFragment

/**
 * Handler for PoI selection.
 */
class PoiSelectHandler(private val fragment: LocationSearchResultFragment) : (LocationItem) -> Unit {
  override fun invoke(it: LocationItem) {
    fragment.viewModel.selectedLocation.value = it
  }
}
