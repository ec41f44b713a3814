/*
 * Calls hideViewMore on the content layout whenever the detail model's current feed differs from
 * this fragment's feed.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.feed.VideoDetailContentView
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class FeedChangeObserver(private val fragment: VideoDetailFragment) : Observer<Feed?> {
    override fun onChanged(feed: Feed?) {
        // The observed value is ignored, and only the two stored feeds are compared.
        if (fragment.detailModel.currentFeed != fragment.feed) {
            fragment.requireView().findViewById<VideoDetailContentView>(R.id.contentLayout).hideViewMore()
        }
    }

}
