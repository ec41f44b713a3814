/*
 * Lazily resolves a SearchHashTagViewModel for the fragment by asking vita for an owner scoped as
 * Multiple to that fragment.
 */
package app.search.hashtag

import com.zensarel.hlg.ui.search.hashtag2.SearchResultHashTagFragment
import com.vita.core.vita
import com.vita.core.VitaOwner

class HashTagViewModelLazy(private val fragment: SearchResultHashTagFragment): Function0<SearchHashTagViewModel> {
    override fun invoke(): SearchHashTagViewModel {
        // Each branch of the when builds a provider for the kind of owner that comes back (Single,
        // Multiple or Global) and fetches the same view model class from it.
        return when (val holder = fragment.vita.with(VitaOwner.Multiple(fragment)).owner) {
            is VitaOwner.Single -> holder.vita.createSingleProvider(holder.owner, null)
                .get(SearchHashTagViewModel::class.java)
            is VitaOwner.Multiple -> holder.vita.createMultipleProvider(SearchHashTagViewModel::class.java, holder.owner, null).get(SearchHashTagViewModel::class.java)
            is VitaOwner.Global -> holder.vita.createGlobalProvider(null)
                .get(SearchHashTagViewModel::class.java)
        }
    }
}
