/*
 * Ignores the clicked view and reloads the fragment's feed starting from page 1.
 */
package app.profile.content

import android.view.View
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

class FeedTabClickHandler(private val fragment: ProfileFeedBaseFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.loadFeedPage(1)
    }
}
