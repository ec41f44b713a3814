package app.main.content.profile

import androidx.lifecycle.Observer

import app.publish.fake.FakeWorkManager
import com.zensarel.hlg.model.main.feed.Feed

internal object FeedExposureObserver : Observer<List<Feed>> {
    override fun onChanged(feeds: List<Feed>?) {
        if (feeds != null) {
            for (feed in feeds) {
                // Pending fake work is deleted for feeds with itemStatus 1; a null list does nothing.
                if (feed.itemStatus == 1) {
                    FakeWorkManager.deleteByItemId(feed.itemId)
                }
            }
        }
    }
}
