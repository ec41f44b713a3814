/*
 * Sets the brand controller's title visibility from each value, treating null as hidden, and sets
 * its title text again from a string resource each time.
 */
package app.tagsearch.goods.callback

import androidx.lifecycle.Observer
import app.tagsearch.goods.TagSearchResultGoodsFragment

class TitleObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        fragment.brandController.showTitle = it ?: false
        fragment.brandController.title = fragment.requireActivity().getString(2131821387)
    }
}
