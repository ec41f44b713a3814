/*
 * Fades the top tab strip and the send button in step with a header alpha value from the post view
 * model.
 */
package app.main.feed

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.components.navigation.TopNavigation

class HeaderAlphaObserver(val feed: FeedFragment) : Observer<Float> {
    override fun onChanged(value: Float) {
        val tab: TopNavigation =
            feed.requireView().findViewById<LinearLayout>(R.id.topTabLayout)
                as TopNavigation
        // The tab strip never drops below 0.2 and the button never below 0.4. At value 0.5 the tab
        // gets 0.6 and the button gets 0.7, and both reach 1.0 at value 1.
        tab.alpha = (0.2 + value * 0.8).toFloat()
        val sendButton: ImageView =
            feed.requireView().findViewById<AppCompatImageView>(R.id.sendButton)
        sendButton.alpha = (0.4 + value * 0.6).toFloat()
    }

}
