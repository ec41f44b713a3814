/*
 * Copies each observed Boolean into the brand controller's hasMore property.
 */
package app.tagsearch.goods.callback

import androidx.lifecycle.Observer
import app.tagsearch.goods.TagSearchResultGoodsFragment

class HasMoreObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        fragment.brandController.hasMore = it
    }
}
