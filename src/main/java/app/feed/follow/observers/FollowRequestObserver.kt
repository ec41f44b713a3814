/*
 * Reloads the follow fragment when it has resumed at least once or the event came from a long
 * link. A null event with zero resumes throws.
 */
package app.feed.follow.observers

import androidx.lifecycle.Observer
import app.follow.model.FollowRefresh
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment

class FollowRequestObserver(private val fragment: FollowFragment) : Observer<FollowRefresh?> {
    override fun onChanged(it: FollowRefresh?) {
        if (fragment.resumeCount > 0 || it!!.fromLongLink) {
            fragment.reload()
        }
    }
}
