package app.search.result.all

import com.google.android.material.appbar.AppBarLayout

/**
 * The header's offset: 0 while it is fully expanded, negative while it collapses. A collapse is
 * passed on as the feed type value, so the list's shown items are checked again.
 */
class AppBarOffsetListener(private val fragment: SearchResultAllFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        fragment.initialLoad = offset >= 0
        if (!fragment.initialLoad) {
            fragment.searchViewModel.feedTypeLiveData.value = offset
        }
        // Collapsed, or expanded while the list is not at its top.
        fragment.searchViewModel.hasMoreLiveData.value = !fragment.initialLoad || fragment.pendingLoad
    }
}
