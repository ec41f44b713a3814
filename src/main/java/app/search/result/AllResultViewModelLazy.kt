package app.search.result

import app.feed.list.FeedListViewModel
import com.zensarel.hlg.ui.search.SearchResultFragment
import viewmodel.store.scope.ScopeProviders
import viewmodel.store.scope.StoreScope
import kotlin.jvm.functions.Function0

/**
 * Resolves the FeedListViewModel for the search result fragment. Each call binds and looks it up
 * again, so whether the same instance comes back depends on the provider.
 */
class AllResultViewModelLazy(private val fragment:SearchResultFragment) : Function0<FeedListViewModel> {
    override fun invoke(): FeedListViewModel {
        // The fragment is bound as a multiple-owner scope; the provider is picked by the resolved scope kind
        val holder = ScopeProviders.forOwner(fragment).bind(StoreScope.Multiple(fragment))
        val scope = holder.scope
        val viewModel = when (scope) {
            is StoreScope.Single -> ScopeProviders.forSingle(scope).createSingleProvider(scope.owner, null).get(FeedListViewModel::class.java)
            is StoreScope.Multiple -> ScopeProviders.forMultiple(scope).createMultipleProvider(FeedListViewModel::class.java, scope.owner, null).get(FeedListViewModel::class.java)
            is StoreScope.Global -> ScopeProviders.forGlobal(scope).createGlobalProvider(null).get(FeedListViewModel::class.java)
        }
        // The cast is checked at runtime. A provider that returns another type throws
        // ClassCastException here.
        return viewModel as FeedListViewModel
    }
}
