package poi.search.result.observers

import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.poi.result.LocationSearchResultFragment

/**
 * Handler for PoI selection.
 */
class PoiSelectHandler(private val fragment: LocationSearchResultFragment) : (LocationItem) -> Unit {
  override fun invoke(it: LocationItem) {
    // Setting value directly must happen on the main thread.
    fragment.viewModel.selectedLocation.value = it
  }
}
