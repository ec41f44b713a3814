/*
 * Asks the ViewModel for the next page whenever a scroll state change leaves the list near its
 * end.
 */
package app.publish.hashtag.subgroup.viewmodel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.publish.hashtag.recommend.subgroup.HashTagSubGroupCardFragment

class SubGroupScrollListener(
    private val fragment: HashTagSubGroupCardFragment,
    private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener(){
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // With 40 loaded tags and a last page of 20, loading starts once the last visible position
        // passes 40 - 20/2 = 30, or when the final item is fully visible.
        val lastCompletedVisibleItemPos = layoutManager.findLastVisibleItemPosition()
        // request the next page once the list is scrolled near or to its end
        if (lastCompletedVisibleItemPos > ((fragment.viewModel.hashTagsLiveData.value?.size ?: 0) - fragment.viewModel.page / 2)
            || ((layoutManager.findLastCompletelyVisibleItemPosition() > 0
                    && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1))) {
            fragment.viewModel.requestSubGroup(fragment.hashTag)
        }
    }
}
