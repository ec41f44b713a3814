/*
 * Observer that reloads the fragment on a refresh event only if it has resumed at least once or
 * the event is fromLongLink.
 */
package follow.observers

import androidx.lifecycle.Observer
import app.follow.model.FollowRefresh
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment

class RefreshStateObserver(private val fragment: FollowFragment) : Observer<FollowRefresh> {
    override fun onChanged(event: FollowRefresh) {
        if (fragment.resumeCount > 0 || event.fromLongLink) {
            fragment.reload()
        }
    }
}
