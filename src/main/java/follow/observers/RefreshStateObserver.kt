package follow.observers

import androidx.lifecycle.Observer
import app.event.RefreshEvent
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment

class RefreshStateObserver(private val fragment: FollowFragment) : Observer<RefreshEvent> {
    override fun onChanged(event: RefreshEvent) {
        // Reloads when updates are pending or the event asks, whichever holds.
        if (FollowFragment.pendingUpdates(fragment) > 0 || event.shouldRefresh()) {
            fragment.reloadFeeds()
        }
    }
}
