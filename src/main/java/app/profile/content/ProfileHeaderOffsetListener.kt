/*
 * Turns each app bar offset into an alpha and applies it to the header name text and the follow
 * button, both looked up by id on every callback. A null app bar skips the update, and a view that
 * is not found is skipped.
 */
package app.profile.content

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.appbar.AppBarLayout
import com.zensarel.hlg.ui.components.FollowButton
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment
import app.flutter.channel.ViewIds

// Fades in the header name and follow button as the app bar collapses
class ProfileHeaderOffsetListener(private val profileFragment: ProfileFragment) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        appBarLayout?.let {
            // The offset runs from 0 when fully expanded to minus totalScrollRange when collapsed.
            // For example, offset -150 with a range of 300 gives alpha 0.5, and full collapse
            // gives 1.
            val alpha: Float = kotlin.math.abs(offset * 1.0f) / it.totalScrollRange
            listOf<AppCompatTextView?>(
                profileFragment.view?.findViewById<View>(ViewIds.profileHeadName) as AppCompatTextView?,
                profileFragment.view?.findViewById<View>(ViewIds.follow) as FollowButton?
            ).forEach { view ->
                view?.setAlpha(alpha)
                // The views are clickable at any alpha above 0, so only a fully expanded bar
                // disables them.
                view?.setClickable(alpha != 0f)
            }
        }
    }
}
