/*
 * Produces the SearchHashTagViewModel for a search result fragment. Each invoke binds the fragment
 * through vita as a multiple-owner scope, then asks the provider that fits the resolved scope kind
 * for the model. Whether repeated calls share one instance is up to that provider.
 */
package app.search.result

import app.search.hashtag.SearchHashTagViewModel
import e.F.a.g.search.SearchResultFragment
import com.vita.core.vita
import com.vita.core.VitaOwner
import kotlin.jvm.functions.Function0

class SearchTabViewModelLazy(private val fragment: SearchResultFragment) : Function0<SearchHashTagViewModel> {
    override fun invoke(): SearchHashTagViewModel {
        // The fragment is bound as a multiple-owner scope; the provider is picked by the resolved scope kind
        val holder = fragment.vita.with(VitaOwner.Multiple(fragment))
        val scope = holder.owner
        val viewModel = when (scope) {
            is VitaOwner.Single -> scope.vita.createSingleProvider(scope.owner, null).get(SearchHashTagViewModel::class.java)
            is VitaOwner.Multiple -> scope.vita.createMultipleProvider(SearchHashTagViewModel::class.java, scope.owner, null).get(SearchHashTagViewModel::class.java)
            is VitaOwner.Global -> scope.vita.createGlobalProvider(null).get(SearchHashTagViewModel::class.java)
        }
        // The cast repeats the type requested from get.
        return viewModel as SearchHashTagViewModel
    }
}
