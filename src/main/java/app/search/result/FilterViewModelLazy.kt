package app.search.result

import app.search.user.SearchResultUserViewModel
import e.F.a.g.search.SearchResultFragment
import com.vita.core.vita
import com.vita.core.VitaOwner
import kotlin.jvm.functions.Function0

/**
 * Resolves the SearchResultUserViewModel for the search result fragment. Each call binds and looks it
 * up again, so whether the same instance comes back depends on the provider.
 */
class FilterViewModelLazy(private val fragment: SearchResultFragment) : Function0<SearchResultUserViewModel> {
    override fun invoke(): SearchResultUserViewModel {
        // The fragment is bound as a multiple-owner scope; the provider is picked by the resolved scope kind
        val holder = fragment.vita.with(VitaOwner.Multiple(fragment))
        val scope = holder.owner
        val viewModel = when (scope) {
            is VitaOwner.Single -> scope.vita.createSingleProvider(scope.owner, null).get(SearchResultUserViewModel::class.java)
            is VitaOwner.Multiple -> scope.vita.createMultipleProvider(SearchResultUserViewModel::class.java, scope.owner, null).get(SearchResultUserViewModel::class.java)
            is VitaOwner.Global -> scope.vita.createGlobalProvider(null).get(SearchResultUserViewModel::class.java)
        }
        // The cast is checked at runtime. A provider that returns another type throws
        // ClassCastException here.
        return viewModel as SearchResultUserViewModel
    }
}
