/*
 * Opens the fragment's comment dialog only when UserManager reports a logged-in user; otherwise
 * the call does nothing.
 */
package app.detail.image

import com.zensarel.hlg.base.UserManager
import app.detail.fragment.ImageDetailFragment

class LoginRequiredAction(private val fragment: ImageDetailFragment): (() -> Unit) {
    override fun invoke() {
        if (UserManager.isLoggedIn()){
            fragment.showCommentDialog()
        }
    }
}
