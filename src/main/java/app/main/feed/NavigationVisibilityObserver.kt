/*
 * Applies the negation of the observed flag to the top bar: true hides the top tab navigation
 * through TopNavigationHelper and disables the send button, and false shows and enables both.
 */
package app.main.feed

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.main.navigation.TopNavigationHelper
import com.zensarel.hlg.ui.components.navigation.TopNavigation

class NavigationVisibilityObserver(private val fragment: FeedFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        TopNavigationHelper.setVisible(
            fragment.requireView().findViewById<TopNavigation>(ViewIds.topTabLayout),
            !value
        )
        fragment.requireView().findViewById<AppCompatImageView>(ViewIds.sendButton).isEnabled =
            !value
    }
}
