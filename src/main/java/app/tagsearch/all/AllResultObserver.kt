/*
 * Spreads the combined tag-search result across the screen. It hands the result to the list
 * controller and scrolls the list back to the top. Each result entry then goes to the
 * sub-view-model picked by its type: 2 search, 3 sticker, 4 bottom, 5 hashtag. The observer also
 * rebuilds the view model's ugcTag from those entries. When the result list is null or empty, it
 * clears the covers and tags of the section view models.
 */
package app.tagsearch.all

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.model.tagsearch.TagSearchAllResp
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllController

class AllResultObserver(
    private val fragment: TagSearchResultAllFragment,
    private val controller: TagSearchResultAllController
) : Observer<TagSearchAllResp> {
    override fun onChanged(resp: TagSearchAllResp?) {
        // Reads allResult.value rather than the resp argument, so it uses whatever the view model
        // holds when the change is dispatched.
        controller.allData = fragment.viewModel.allResult.value
        fragment.view?.findViewById<EpoxyRecyclerView>(ViewIds.allLayout)?.scrollToPosition(0)
        // ugcTag is reset first so the checks below keep the first type 3, 4 or 5 entry in list
        // order. For entries [type 5 tag A, type 3 tag B], ugcTag ends as A; type 2 entries never
        // set it.
        fragment.viewModel.ugcTag.value = null
        // Nothing to show: clear the previous section data
        if (fragment.viewModel.allResult.value?.results.isNullOrEmpty()) {
            fragment.searchViewModel.cover.value = null
            fragment.stickerViewModel.tag.value = null
            fragment.stickerViewModel.cover.value = null
            fragment.bottomViewModel.tag.value = null
            fragment.bottomViewModel.cover.value = null
            fragment.hashTagViewModel.tag.value = null
            fragment.hashTagViewModel.cover.value = null
        }
        // Entries of the same type overwrite each other, so the last one of each type fills its
        // view model. Types other than 2 to 5 are ignored.
        fragment.viewModel.allResult.value?.results?.forEach {
            if (it.type == 2) {
                fragment.searchViewModel.cover.value = it.cover
                fragment.searchViewModel.title.value = it.title
                fragment.searchViewModel.setCount(it.count.toString())
            }
            if (it.type == 3) {
                fragment.stickerViewModel.title.value = it.title
                fragment.stickerViewModel.setCount(it.count.toString())
                fragment.stickerViewModel.tag.value = it.tag
                if (fragment.viewModel.ugcTag.value == null) {
                    fragment.viewModel.ugcTag.value = it.tag
                }
                fragment.stickerViewModel.cover.value = it.cover
            }
            if (it.type == 4) {
                fragment.bottomViewModel.title.value = it.title
                fragment.bottomViewModel.setCount(it.count.toString())
                fragment.bottomViewModel.tag.value = it.tag
                if (fragment.viewModel.ugcTag.value == null) {
                    fragment.viewModel.ugcTag.value = it.tag
                }
                fragment.bottomViewModel.cover.value = it.cover
            }
            if (it.type == 5) {
                fragment.hashTagViewModel.title.value = it.title
                fragment.hashTagViewModel.count = it.count.toString()
                fragment.hashTagViewModel.tag.value = it.tag
                if (fragment.viewModel.ugcTag.value == null) {
                    fragment.viewModel.ugcTag.value = it.tag
                }
                fragment.hashTagViewModel.cover.value = it.cover
            }
        }
    }
}
