/*
 * Copies each hasMore value into the brand controller's hasMore flag.
 */
package app.tagsearch.goods

import androidx.lifecycle.Observer

class HasMoreObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<Boolean?> {
    override fun onChanged(it: Boolean?) {
        fragment.brandController.hasMore = it!!
    }
}
