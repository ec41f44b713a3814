package app.detail.image

import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.detail.image.ImageDetailFragment

class LoginCheckAction(private val imageDetailFragment: ImageDetailFragment) : () -> Unit {
    /**
     * The dialog opens only when checkLogin() returns true.
     */
    override fun invoke() {
        if (UserManager.checkLogin()) {
            ImageDetailFragment.showCommentDialogOf(imageDetailFragment)
        }
    }
}
