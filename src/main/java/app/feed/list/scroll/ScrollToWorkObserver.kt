/*
 * Posts a ScrollToWorkRunnable to mainList so the jump runs after work already queued on the view;
 * with no view the request is dropped.
 */
package app.feed.list.scroll

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

internal class ScrollToWorkObserver constructor(internal val fragment: SearchResultWorkFragment) : Observer<String> {

    override fun onChanged(workId: String?) {
        fragment.view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)?.run {
            post(ScrollToWorkRunnable(this@ScrollToWorkObserver, workId))
        }
    }
}
