/*
 * A singleton action that passes the given string to ProfileActivity.start.
 */
package app.detail.ui

import com.zensarel.hlg.ui.profile.ProfileActivity

object ProfileOpenAction : Function1<String, Unit> {
    override fun invoke(it: String) {
        ProfileActivity.start(it)
    }
}
