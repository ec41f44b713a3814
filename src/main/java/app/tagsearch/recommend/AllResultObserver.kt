/*
 * Pushes the view model's current result into the Epoxy controller on each change, then scrolls
 * the recommend list to its top.
 */
package app.tagsearch.recommend

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.zensarel.hlg.model.tagsearch.TagSearchAllResp
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllController

class AllResultObserver(
    private val fragment: TagSearchRecommendFragment,
    private val controller: TagSearchResultAllController
) : Observer<TagSearchAllResp?> {
    override fun  onChanged(t: TagSearchAllResp?) {
        controller.allData = fragment.viewModel.result.value
        // Scrolling is skipped without error when the fragment has no view.
        fragment.view?.findViewById<RecyclerView>(R.id.recommendLayout)?.scrollToPosition(0)
    }
}
