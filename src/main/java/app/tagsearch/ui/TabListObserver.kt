/*
 * On each change of the tab list, even to null, rebuilds the view pager and then binds the
 * fragment's observers, in that order; the list itself is ignored.
 */
package app.tagsearch.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.MainContainerTab
import app.tagsearch.TagSearchResultFragment

class TabListObserver(
    private val fragment: TagSearchResultFragment
) : Observer<List<MainContainerTab>> {
    override fun onChanged(list: List<MainContainerTab>?) {
        fragment.setupViewPager()
        fragment.bindObservers()
    }
}
