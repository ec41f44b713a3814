/*
 * On every emission, true, false or null, asks the host fragment to load page 1, whatever the
 * value.
 */
package app.main.content.profile

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class LoadMoreObserver<T>(
    private val host: ProfileFeedBaseFragment,
    private val feedController: FeedListController,

    ) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        host.loadPage(1)
    }
}
