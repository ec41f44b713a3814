/*
 * Each new tab list rebuilds the pager before bindObservers runs. The emitted list is unused,
 * since the fragment rereads viewModel.tabs.
 */
package app.tagsearch

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.MainContainerTab

class TabsObserver(private val fragment: TagSearchResultFragment) : Observer<List<MainContainerTab>> {
    override fun onChanged(tags: List<MainContainerTab>) {
        fragment.setupViewPager()
        fragment.bindObservers()
    }
}
