/*
 * Animates the profile app bar at ViewIds.profileBarLayout back to fully expanded on every
 * emission, whatever the value. The cast throws if the fragment has no view.
 */
package app.profile.content

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileAppBarExpandObserver(private val profileFragment: ProfileFragment) : Observer<Any> {
    override fun onChanged(t: Any?) {
        (profileFragment.view?.findViewById<View>(ViewIds.profileBarLayout) as AppBarLayout).setExpanded(
            true,
            true
        )
    }
}
