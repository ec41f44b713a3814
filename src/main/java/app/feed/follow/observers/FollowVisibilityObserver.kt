/*
 * Ignores the first value and only marks the fragment loaded. After that, each false value calls
 * loadMore, true does nothing and null throws.
 */
package app.feed.follow.observers

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment

class FollowVisibilityObserver(private val fragment: FollowFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (fragment.hasLoaded) {
            if (!value!!) {
                fragment.loadMore()
            }
        } else {
            fragment.hasLoaded = true
        }
    }
}
