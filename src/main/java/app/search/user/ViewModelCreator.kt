package app.search.user

import androidx.lifecycle.ViewModelProvider
import app.search.user.SearchResultUserFragment
import com.vita.core.vita
import com.vita.core.VitaOwner

/**
 * Creates the fragment's SearchResultUserViewModel, choosing the provider by the kind of owner
 */
internal class ViewModelCreator(
    private val fragment: SearchResultUserFragment
) : () -> SearchResultUserViewModel {
    override fun invoke(): SearchResultUserViewModel {
        val viewModelSource = fragment.vita.with(VitaOwner.Multiple(fragment))
        // Dispatches on the runtime type of the owner; each branch uses different arguments but
        // returns the same SearchResultUserViewModel. Any other type throws
        // NoWhenBranchMatchedException.
        return when (val owner = viewModelSource.owner) {
            is VitaOwner.Single -> owner.vita.createSingleProvider(owner.owner, null)
                .get(SearchResultUserViewModel::class.java)
            is VitaOwner.Multiple -> owner.vita.createMultipleProvider(SearchResultUserViewModel::class.java, owner.owner, null)
                .get(SearchResultUserViewModel::class.java)
            is VitaOwner.Global -> owner.vita.createGlobalProvider(null)
                .get(SearchResultUserViewModel::class.java)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
