/*
 * Posts the scroll to a feed id onto mainList's message queue, so it runs on a later pass of the
 * main thread. Nothing happens without a fragment view.
 */
package app.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.hashtag.chat.HashTagBaseFragment

class ScrollToFeedObserver(val fragment: HashTagBaseFragment) : Observer<String> {
    override fun onChanged(value: String?) {
        fragment.view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)?.post(ScrollToFeedRunnable(this, value))
    }
}
