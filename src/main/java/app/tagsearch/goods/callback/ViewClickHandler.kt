/*
 * Every click, whatever view it comes from, sets the shared ViewModel's refreshEvent to true.
 */
package app.tagsearch.goods.callback

import android.view.View
import app.tagsearch.goods.TagSearchResultGoodsFragment

class ViewClickHandler(private val fragment: TagSearchResultGoodsFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.commonViewModel.refreshEvent.value = true
    }
}
