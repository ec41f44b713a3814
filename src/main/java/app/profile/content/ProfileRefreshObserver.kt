/*
 * Any emitted event, null included, triggers a feed reload with request type 1.
 */
package app.profile.content

import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileRefreshObserver(private val fragment: ProfileFragment) : androidx.lifecycle.Observer<Any> {
        override fun onChanged(it: Any?) {
            fragment.loadFeed(1)
        }
    }
