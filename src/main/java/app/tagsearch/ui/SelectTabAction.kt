/*
 * When invoked, writes the captured tab's route into the fragment view model's keyword LiveData,
 * so that field's observers receive the route.
 */
package app.tagsearch.ui

import com.zensarel.hlg.model.main.MainContainerTab
import app.tagsearch.TagSearchResultFragment

class SelectTabAction(
    private val tab: MainContainerTab,
    private val fragment: TagSearchResultFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.keyword.value = tab.route
    }
}
