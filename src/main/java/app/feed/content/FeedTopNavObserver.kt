/*
 * Fades the top navigation and the send button with a progress value from 0 to 1, and enables them
 * only when progress is near 1.
 */
package app.feed.content

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.util.NavigationVisibilityHelper
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import app.main.feed.FeedFragment

class FeedTopNavObserver(private val fragment: FeedFragment) : Observer<Float> {
    override fun onChanged(progress: Float) {
        // TopNavigation和发送按钮随progress渐变，progress接近1时才可用
        val fadeAlpha = (progress * 0.8 + 0.2).toFloat()
        fragment.requireView().findViewById<TopNavigation>(ViewIds.topTabLayout).alpha = fadeAlpha
        fragment.requireView().findViewById<AppCompatImageView>(ViewIds.sendButton).alpha = (progress * 0.6 + 0.4).toFloat()
        // The threshold is strict, so any progress of 0.99 or less hides the navigation and
        // disables the send button.
        if (progress > 0.99) {
            NavigationVisibilityHelper.setNavigationVisible(
                fragment.requireView().findViewById<TopNavigation>(ViewIds.topTabLayout),
                true
            )
            fragment.requireView().findViewById<AppCompatImageView>(ViewIds.sendButton).isEnabled = true
        } else {
            NavigationVisibilityHelper.setNavigationVisible(
                fragment.requireView().findViewById<TopNavigation>(ViewIds.topTabLayout),
                false
            )
            fragment.requireView().findViewById<AppCompatImageView>(ViewIds.sendButton).isEnabled = false
        }
    }
}
