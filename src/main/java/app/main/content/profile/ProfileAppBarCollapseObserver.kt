/*
 * Observer that, only for a value equal to true, collapses the profile app bar with animation and
 * sets relationViewModel.visible to false.
 */
package app.main.content.profile

import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileAppBarCollapseObserver<T>(val profileFragment: ProfileFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // False and null values do nothing. requireView throws if the fragment has no view when a
        // true value arrives.
        if(t == true) {
            profileFragment.requireView().findViewById<AppBarLayout>(ViewIds.profileBarLayout).setExpanded(false, true)
            profileFragment.relationViewModel.visible.value = false
        }
    }
}
