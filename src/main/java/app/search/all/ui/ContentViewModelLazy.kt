package app.search.all.ui

import app.search.hashtag.SearchHashTagViewModel
import com.zensarel.hlg.ui.search.all.SearchResultAllFragment
import app.viewmodel.ViewModelHost
import app.viewmodel.ViewModelScope

class ContentViewModelLazy(
    private val fragment: SearchResultAllFragment
) : Function0<SearchHashTagViewModel> {
    /**
     * Resolves SearchHashTagViewModel for whichever scope kind ViewModelHost returns.
     */
    override fun invoke(): SearchHashTagViewModel {
        return ViewModelHost.of(fragment).with(ViewModelScope.Multiple(fragment)).scope().run {
            // Only the Multiple branch passes the class to create; Single passes the key, Global
            // null.
            when (this) {
                is ViewModelScope.Single -> ViewModelHost.of(this).create(key, null).get(SearchHashTagViewModel::class.java)
                is ViewModelScope.Multiple -> ViewModelHost.of(this).create(SearchHashTagViewModel::class.java, key, null).get(SearchHashTagViewModel::class.java)
                is ViewModelScope.Global -> ViewModelHost.of(this).create(null).get(SearchHashTagViewModel::class.java)
            }
        }
    }
}
