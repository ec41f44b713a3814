/*
 * Smoothly scrolls the hashtag main list back to position 0 whenever the observed value is true.
 */
package app.hashtag.chat

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

class ScrollToTopObserver<T>(val fragment: HashTagBaseFragment) : Observer<Any> {
    override fun onChanged(value: Any?) {
        // Any other value, including null, is ignored.
        if (value == true) {
            fragment.view!!.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                .smoothScrollToPosition(0)
        }
    }
}
