/*
 * Callback that opens the fragment's comment dialog only when UserManager.checkLogin() returns
 * true; otherwise it does nothing.
 */
package app.detail.image

import com.zensarel.hlg.base.UserManager
import app.detail.fragment.ImageDetailFragment

class LoginCheckAction(private val imageDetailFragment: ImageDetailFragment) : () -> Unit {
    override fun invoke() {
        if (UserManager.checkLogin()) {
            imageDetailFragment.showCommentDialog()
        }
    }
}
