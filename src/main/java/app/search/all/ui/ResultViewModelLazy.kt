/*
 * Resolves the fragment's FeedListViewModel through vita, asking for a VitaOwner.Multiple owner
 * built from the fragment and building the provider matching the owner kind returned.
 */
package app.search.all.ui

import app.feed.list.FeedListViewModel
import app.search.result.all.SearchResultAllFragment
import com.vita.core.vita
import com.vita.core.VitaOwner

class ResultViewModelLazy(
    private val fragment: SearchResultAllFragment
) : Function0<FeedListViewModel> {
    override fun invoke(): FeedListViewModel {
        return fragment.vita.with(VitaOwner.Multiple(fragment)).owner.run {
            // Single and Multiple providers use the returned owner, Global uses none; each
            // receives null as its last argument, and the ViewModel is fetched by class.
            when (this) {
                is VitaOwner.Single -> vita.createSingleProvider(owner, null).get(FeedListViewModel::class.java)
                is VitaOwner.Multiple -> vita.createMultipleProvider(FeedListViewModel::class.java, owner, null).get(FeedListViewModel::class.java)
                is VitaOwner.Global -> vita.createGlobalProvider(null).get(FeedListViewModel::class.java)
            }
        }
    }
}
