package app.search.all.ui

import com.zensarel.hlg.ui.search.all.SearchResultAllFragment
import app.search.user.SearchFilterViewModel
import app.viewmodel.ViewModelHost
import app.viewmodel.ViewModelScope

class SearchViewModelLazy(
    private val fragment: SearchResultAllFragment
) : Function0<SearchFilterViewModel> {
    /**
     * Resolves the view model through ViewModelHost for whichever scope kind is returned.
     */
    override fun invoke(): SearchFilterViewModel {
        return ViewModelHost.of(fragment).with(ViewModelScope.Multiple(fragment)).scope().run {
            // Only the Multiple branch passes the class to create; Single and Global pass only the
            // key or null.
            when (this) {
                is ViewModelScope.Single -> ViewModelHost.of(this).create(key, null).get(SearchFilterViewModel::class.java)
                is ViewModelScope.Multiple -> ViewModelHost.of(this).create(SearchFilterViewModel::class.java, key, null).get(SearchFilterViewModel::class.java)
                is ViewModelScope.Global -> ViewModelHost.of(this).create(null).get(SearchFilterViewModel::class.java)
            }
        }
    }
}
