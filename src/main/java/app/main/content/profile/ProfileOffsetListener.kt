/*
 * Fades in the profile header name and follow button as the app bar collapses, and keeps them from
 * taking clicks while hidden.
 */
package app.main.content.profile

import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.appbar.AppBarLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.FollowButton
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileOffsetListener(private val profileFragment: ProfileFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout?.let { layout ->
            var progress = Math.abs(verticalOffset * 1f) / layout.totalScrollRange
            listOf(
                profileFragment.view?.findViewById<AppCompatTextView>(ViewIds.profileHeadName),
                profileFragment.view?.findViewById<FollowButton>(ViewIds.follow)
            ).forEach {
                // Views stop taking clicks only at exactly 0, when fully transparent.
                it?.isClickable = progress != 0f
                it?.alpha = progress
            }
        }

    }
}
