package app.main.content.profile

import androidx.lifecycle.Observer

import app.data.video.local.FakeVideoRepository
import com.zensarel.hlg.model.main.feed.Feed

internal object FeedExposureObserver : Observer<List<Feed>> {
    override fun onChanged(feeds: List<Feed>?) {
        if (feeds != null) {
            for (feed in feeds) {
                // Only feeds with status 1 are synced; a null list does nothing.
                if (feed.status == 1) {
                    FakeVideoRepository.sync(feed.videoId)
                }
            }
        }
    }
}
