package app.hashtag.recommend.subgroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.publish.hashtag.recommend.subgroup.HashTagSubGroupCardFragment

class SubGroupScrollListener(
    private val fragment: HashTagSubGroupCardFragment,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    /**
     * Asks for the next page when the last visible row nears the loaded count or the last row is
     * fully shown. The view model drops calls while busy or exhausted.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (layoutManager.findLastVisibleItemPosition()
            > ((fragment.viewModel.hashTagsLiveData.value?.size ?: 0) - fragment.viewModel.page / 2) ||
            (layoutManager.findLastCompletelyVisibleItemPosition() > 0 &&
                    layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)
        ) {
            fragment.viewModel.requestSubGroup(fragment.hashTag)
        }
    }
}
