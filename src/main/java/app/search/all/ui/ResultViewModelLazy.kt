package app.search.all.ui

import app.feed.list.FeedListViewModel
import com.zensarel.hlg.ui.search.all.SearchResultAllFragment
import app.viewmodel.ViewModelHost
import app.viewmodel.ViewModelScope

class ResultViewModelLazy(
    private val fragment: SearchResultAllFragment
) : Function0<FeedListViewModel> {
    /**
     * Same resolution as the other lazies: each scope kind takes a different create overload.
     */
    override fun invoke(): FeedListViewModel {
        return ViewModelHost.of(fragment).with(ViewModelScope.Multiple(fragment)).scope().run {
            // Only the Multiple branch passes FeedListViewModel to create.
            when (this) {
                is ViewModelScope.Single -> ViewModelHost.of(this).create(key, null).get(FeedListViewModel::class.java)
                is ViewModelScope.Multiple -> ViewModelHost.of(this).create(FeedListViewModel::class.java, key, null).get(FeedListViewModel::class.java)
                is ViewModelScope.Global -> ViewModelHost.of(this).create(null).get(FeedListViewModel::class.java)
            }
        }
    }
}
