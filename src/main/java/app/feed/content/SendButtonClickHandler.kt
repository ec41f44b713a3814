package app.feed.content

import android.view.View
import com.zensarel.hlg.ui.main.content.feed.FeedFragment

class SendButtonClickHandler(private val fragment: FeedFragment) : (View) -> Unit {
    /**
     * Calls loadFeed with the default null tab name, then forces the sticky bar visible.
     */
    override fun invoke(it: View) {
        fragment.feedViewModel.loadFeed()
        fragment.mainViewModel.showStickyBar.value = true
    }
}
