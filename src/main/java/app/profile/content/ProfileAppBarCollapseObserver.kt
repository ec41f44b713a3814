/*
 * Only a true emission has an effect: it collapses the profile app bar at ViewIds.profileBarLayout
 * with animation and sets relationViewModel.visible to false. False and null leave both untouched.
 */
package app.profile.content

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileAppBarCollapseObserver(private val profileFragment: ProfileFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (t == true) {
            (profileFragment.view?.findViewById<View>(ViewIds.profileBarLayout) as AppBarLayout).setExpanded(
                false,
                true
            )
            profileFragment.relationViewModel.visible.value = false
        }
    }
}
