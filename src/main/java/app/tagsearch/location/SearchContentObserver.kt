/*
 * On each search-text change, moves the list back to its first item and sets searchFlag. It is
 * true when the text is cleared while a location search was requested, and false in every other
 * case.
 */
package app.tagsearch.location

import androidx.lifecycle.Observer

import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

import app.flutter.channel.ViewIds

class SearchContentObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<String> {
    override fun onChanged(t: String) {
        // With no view, the scroll is skipped.
        fragment.view
            ?.findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
            ?.scrollToPosition(0)
        if (t.isEmpty() && fragment.viewModel.locationRequested) {
            // 搜索词清空后恢复位置搜索
            if (fragment.viewModel.locationRequested) {
                fragment.viewModel.searchFlag.value = true
            }
        } else {
            fragment.viewModel.searchFlag.value = false
        }
    }
}
