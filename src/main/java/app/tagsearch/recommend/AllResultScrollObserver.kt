/*
 * Reacts to each new all-tags search response by giving the result controller the view model's
 * stored result, not the delivered value, and then scrolling the recommendation list back to its
 * first item.
 */
package app.tagsearch.recommend

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.tagsearch.TagSearchAllResp
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllController

class AllResultScrollObserver(
    private val fragment: TagSearchRecommendFragment,
    private val resultController: TagSearchResultAllController
) : Observer<TagSearchAllResp> {

    override fun onChanged(resp: TagSearchAllResp?) {
        resultController.allData = fragment.viewModel.result.value
        // If the fragment has no view, or no list with this id, the scroll is skipped.
        fragment.view?.findViewById<RecyclerView>(ViewIds.recommendLayout)?.scrollToPosition(0)
    }
}
