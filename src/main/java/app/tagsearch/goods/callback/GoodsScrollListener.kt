/*
 * Requests the next page when the list settles at its bottom, and publishes whether the list can
 * still scroll up.
 */
package app.tagsearch.goods.callback

import androidx.recyclerview.widget.RecyclerView
import app.tagsearch.goods.TagSearchResultGoodsFragment

class GoodsScrollListener(private val fragment: TagSearchResultGoodsFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            //滑动到底
            if (fragment.viewModel.hasMore.value == true) {
                // Type 2 appends to the existing stickers; a null hasMore counts as false.
                fragment.viewModel.requestData(2)
            }
        }
        fragment.commonViewModel.canScrollUp.value = recyclerView.canScrollVertically(-1)
        super.onScrollStateChanged(recyclerView, newState)
    }
}
