/*
 * Tap handler that opens the profile for the item's current author userId, passing null when no
 * author is set.
 */
package app.detail.image

import android.view.View
import com.zensarel.hlg.ui.profile.ProfileActivity

class AuthorClickListener(private val item: AuthorItem): View.OnClickListener {
    override fun onClick(v: View) {
        ProfileActivity.openProfile(item.author?.userId)
    }
}
