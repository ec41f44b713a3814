/*
 * Observer that copies the footer visibility flag, null included, into the controller's hasMore.
 */
package e.F.a.g.l.g.recommend.fragment

import androidx.lifecycle.Observer

class HasMoreObserver(
    val fragment: LocationAddRecommendFragment,
) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        fragment.controller.hasMore = it
    }
}
