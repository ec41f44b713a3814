/*
 * Ignores the list's content and hides the loading layout 200 ms after each emission; a null
 * loading layout skips both the post and the hide.
 */
package app.main.garnebex

import android.view.View
import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Feed
import app.garnebex.GarneBexFragment

internal class FeedListObserver(
    private val fragment: GarneBexFragment
) : Observer<List<Feed>?> {
    override fun onChanged(value: List<Feed>?) {
        fragment.loadingLayout?.postDelayed({
            fragment.loadingLayout?.visibility = View.GONE
        }, 200)
    }
}
