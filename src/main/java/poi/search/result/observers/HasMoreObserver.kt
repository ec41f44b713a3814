package poi.search.result.observers

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.poi.result.LocationSearchResultFragment

/**
 * Observer for hasMore property.
 */
class HasMoreObserver<T>(private val fragment: LocationSearchResultFragment) : Observer<Boolean?> {
  override fun onChanged(hasMore: Boolean?) {
    // Null is forwarded to the controller as is, not turned into false.
    fragment.locationController.hasMore = hasMore
  }
}
