/*
 * Reacts to app bar offset changes by updating the fragment's initialLoad flag and the search view
 * model's feed type and has-more LiveData.
 */
package app.search.all.ui

import com.google.android.material.appbar.AppBarLayout
import app.search.result.all.SearchResultAllFragment

class AppBarOffsetListener(
    private val fragment: SearchResultAllFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        with(fragment) {
            // An offset of 0 or more counts as initial load; any negative offset, from the bar
            // moving up, clears it.
            initialLoad = offset >= 0
            if (!initialLoad) {
                searchViewModel.feedTypeLiveData.value = offset
            }

            // False only when initialLoad is true and pendingLoad, set by StaggeredScrollListener,
            // is false.
            searchViewModel.hasMoreLiveData.value = !initialLoad || pendingLoad
        }
    }
}
