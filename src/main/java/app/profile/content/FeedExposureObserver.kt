/*
 * For each emitted feed whose itemStatus is 1, removes the FakeWorkManager entry with that itemId.
 * A null list does nothing.
 */
package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Feed
import app.publish.fake.FakeWorkManager

object FeedExposureObserver : Observer<List<Feed>> {
    override fun onChanged(value: List<Feed>?) {
        value?.forEach { feed ->
            if (feed.itemStatus == 1) {
                FakeWorkManager.deleteByItemId(feed.itemId)
            }
        }
    }
}
