package app.search.user

import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.ui.search.user.SearchResultUserFragment
import e.d.a.b_2
import e.d.a.f_2

/**
 * Creates the fragment's SearchFilterViewModel, choosing the provider by the kind of owner
 */
internal class ViewModelCreator(
    private val fragment: SearchResultUserFragment
) : () -> SearchFilterViewModel {
    override fun invoke(): SearchFilterViewModel {
        val viewModelSource = b_2.a(fragment).a(f_2.a_2(fragment))
        // Dispatches on the runtime type of the owner; each branch uses different arguments but
        // returns the same SearchFilterViewModel. Any other type throws
        // NoWhenBranchMatchedException.
        return when (val owner = viewModelSource.a()) {
            is f_2.c_2 -> b_2.a(owner).a(owner.a(), null)
                .get(SearchFilterViewModel::class.java)
            is f_2.a_2 -> b_2.a(owner).a(SearchFilterViewModel::class.java, owner.a(), null)
                .get(SearchFilterViewModel::class.java)
            is f_2.b_2 -> b_2.a(owner).a(null as ViewModelProvider.Factory?)
                .get(SearchFilterViewModel::class.java)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
