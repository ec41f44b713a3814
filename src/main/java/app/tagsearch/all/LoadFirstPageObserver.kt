package app.tagsearch.all

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllFragment

internal class LoadFirstPageObserver(private val fragment: TagSearchResultAllFragment) :
    Observer<Any> {
    override fun onChanged(t: Any?) {
        // Any emission, null included, reloads with type 1, the first-page request.
        fragment.viewModel.loadPage(1)
    }
}
