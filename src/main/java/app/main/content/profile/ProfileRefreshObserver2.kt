/*
 * Observer that calls loadFeed(1) on the fragment each time its value changes, ignoring the value
 * itself.
 */
package app.main.content.profile

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileRefreshObserver2<T>(val profileFragment: ProfileFragment) : Observer<T> {
    override fun onChanged(t: T) {
        profileFragment.loadFeed(1)
    }
}
