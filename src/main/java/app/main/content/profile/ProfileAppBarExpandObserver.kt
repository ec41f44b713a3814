/*
 * Observer that expands the profile app bar with animation on every change, whatever the value;
 * requireView throws if the fragment has no view then.
 */
package app.main.content.profile

import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileAppBarExpandObserver<T>(val profileFragment: ProfileFragment) : Observer<T> {
    override fun onChanged(t: T) {
        profileFragment.requireView().findViewById<AppBarLayout>(ViewIds.profileBarLayout).setExpanded(true, true)
    }
}
