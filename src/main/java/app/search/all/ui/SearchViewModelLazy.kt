/*
 * Resolves the fragment's SearchResultUserViewModel through vita, asking for a VitaOwner.Multiple
 * owner built from the fragment and building the provider matching the owner kind returned.
 */
package app.search.all.ui

import app.search.result.all.SearchResultAllFragment
import app.search.user.SearchResultUserViewModel
import com.vita.core.vita
import com.vita.core.VitaOwner

class SearchViewModelLazy(
    private val fragment: SearchResultAllFragment
) : Function0<SearchResultUserViewModel> {
    override fun invoke(): SearchResultUserViewModel {
        return fragment.vita.with(VitaOwner.Multiple(fragment)).owner.run {
            // Single and Multiple providers use the returned owner, Global uses none; each
            // receives null as its last argument, and the ViewModel is fetched by class.
            when (this) {
                is VitaOwner.Single -> vita.createSingleProvider(owner, null).get(SearchResultUserViewModel::class.java)
                is VitaOwner.Multiple -> vita.createMultipleProvider(SearchResultUserViewModel::class.java, owner, null).get(SearchResultUserViewModel::class.java)
                is VitaOwner.Global -> vita.createGlobalProvider(null).get(SearchResultUserViewModel::class.java)
            }
        }
    }
}
