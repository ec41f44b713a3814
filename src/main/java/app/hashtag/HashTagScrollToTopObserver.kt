/*
 * Smoothly scrolls the fragment's main list back to the first row when the observed value is true.
 * Any other value, including null, does nothing.
 */
package app.hashtag

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.hashtag.chat.HashTagBaseFragment

class HashTagScrollToTopObserver(private val fragment: HashTagBaseFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        if (it == true)
            // requireView() throws if the fragment has no view when a true value arrives.
            fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                .smoothScrollToPosition(0)
    }
}
