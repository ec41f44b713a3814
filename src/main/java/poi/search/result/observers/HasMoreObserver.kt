/*
 * Passes each observed hasMore flag, including null, unchanged to the fragment's controller.
 */
package poi.search.result.observers

import androidx.lifecycle.Observer
import e.F.a.g.l.g.recommend.fragment.LocationAddRecommendFragment as LocationSearchResultFragment

/**
 * Observer for hasMore property.
 */
class HasMoreObserver<T>(private val fragment: LocationSearchResultFragment) : Observer<Boolean?> {
  override fun onChanged(hasMore: Boolean?) {
    fragment.controller.hasMore = hasMore
  }
}
