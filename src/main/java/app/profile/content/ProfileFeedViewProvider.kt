/*
 * Looks up the feed view by id in the fragment's view, and requireView throws before that view
 * exists.
 */
package app.profile.content

import android.view.View

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

class ProfileFeedViewProvider(private val fragment: ProfileFeedBaseFragment) : Function0<View> {
    override fun invoke(): View = fragment.requireView().findViewById<View>(R.id.rv_feed)
}
