/*
 * Mirrors the refresh-enabled value into the controller's title visibility, with null meaning
 * hidden, and sets the title text each time.
 */
package app.tagsearch.goods

import androidx.lifecycle.Observer
import app.R

class ShowTitleObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<Boolean?> {
    override fun onChanged(show: Boolean?) {
        fragment.brandController.showTitle = show ?: false
        fragment.brandController.title = fragment.requireActivity().getString(R.string.tag_search_recommend_for_you)
    }
}
