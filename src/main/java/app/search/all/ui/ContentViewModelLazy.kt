/*
 * Resolves the fragment's SearchHashTagViewModel through vita, asking for a VitaOwner.Multiple
 * owner built from the fragment and then building the provider that matches the owner kind
 * returned.
 */
package app.search.all.ui

import app.search.hashtag.SearchHashTagViewModel
import app.search.result.all.SearchResultAllFragment
import com.vita.core.vita
import com.vita.core.VitaOwner

class ContentViewModelLazy(
    private val fragment: SearchResultAllFragment
) : Function0<SearchHashTagViewModel> {
    override fun invoke(): SearchHashTagViewModel {
        return fragment.vita.with(VitaOwner.Multiple(fragment)).owner.run {
            // Single and Multiple providers are built against the returned owner, Global needs
            // none; each receives null as its last argument, and the ViewModel is fetched by
            // class.
            when (this) {
                is VitaOwner.Single -> vita.createSingleProvider(owner, null).get(SearchHashTagViewModel::class.java)
                is VitaOwner.Multiple -> vita.createMultipleProvider(SearchHashTagViewModel::class.java, owner, null).get(SearchHashTagViewModel::class.java)
                is VitaOwner.Global -> vita.createGlobalProvider(null).get(SearchHashTagViewModel::class.java)
            }
        }
    }
}
