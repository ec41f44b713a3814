/*
 * Switches between the network error view and the feed pager on each Boolean emission.
 */
package app.feed.content

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import app.main.feed.FeedFragment

class ErrorVisibilityObserver(private val fragment: FeedFragment) : Observer<Boolean> {
    /**
     * Needs the fragment's view to exist, because requireView throws otherwise, so observe it only
     * while the view is alive.
     */
    override fun onChanged(value: Boolean) {
        // 错误显示时隐藏主内容，正常时显示主内容
        fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).isVisible = value
        fragment.requireView().findViewById<FixedViewPager>(ViewIds.feedLayout).isVisible = !value
    }
}
