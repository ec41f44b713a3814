package app.tagsearch.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.tagsearch.TagSearchResultFragment

class FirstPageLoadObserver(
    private val fragment: TagSearchResultFragment
) : Observer<Any> {
    /**
     * The emitted value is ignored. Every emission, null included, reloads page 1.
     */
    override fun onChanged(value: Any?) {
        fragment.resultViewModel.loadPage(1)
    }
}
