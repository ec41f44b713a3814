/*
 * Passes each DIY tag value, null included, straight to the controller's ugcTag field.
 */
package app.tagsearch.goods

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.tagsearch.DiyTag

class UgcTagObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<DiyTag?> {
    override fun onChanged(it: DiyTag?) {
        fragment.brandController.ugcTag = it
    }
}
