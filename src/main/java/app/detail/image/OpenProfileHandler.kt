/*
 * Opens the profile screen for the given string through ProfileActivity.
 */
package app.detail.image

import com.zensarel.hlg.ui.profile.ProfileActivity

object OpenProfileHandler2 : (String) -> Unit {
    override fun invoke(it: String) {
        ProfileActivity.openProfile(it)
    }
}
