/*
 * On each emitted string, queues work on the main list's message queue so it runs after the
 * current frame.
 */
package e.F.a.f.p.feed

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.search.feed.SearchResultWorkFragment

class MainListPostObserver(val fragment: SearchResultWorkFragment) : Observer<String> {

    override fun onChanged(str: String?) {
        val mainList = fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
        // Nothing is posted when the view or list is gone, so that string is dropped.
        if (mainList != null) {
            mainList.post(MainListPostRunnable(this, str))
        }
    }
}
