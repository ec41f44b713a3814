/*
 * Forwards each DiyTag update, including null, to the fragment's brand controller as its ugcTag.
 */
package app.tagsearch.goods.callback

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.tagsearch.DiyTag
import app.tagsearch.goods.TagSearchResultGoodsFragment

class DiyTagObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<DiyTag> {
    override fun onChanged(it: DiyTag?) {
        fragment.brandController.ugcTag = it
    }
}
