/*
 * For each requested feed id, posts a ScrollToFeedRunnable to the list so the scroll runs after
 * pending layout; with no view, nothing happens.
 */
package app.poi

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

/**
 * 滚动到Feed观察者
 */
class ScrollToFeedObserver(val fragment: PoiFeedBaseFragment) : Observer<String> {
    override fun onChanged(feedId: String?) {
        fragment.view
            ?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)
            ?.post(ScrollToFeedRunnable(this, feedId))
    }
}
