/*
 * Opens the mention picker fragment stored under the tag "open_at", but only for a logged-in user;
 * otherwise the call does nothing.
 */
package app.detail.comment.at

import androidx.fragment.app.FragmentManager
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.base.at.OpenAtFragment
import com.zensarel.hlg.model.main.feed.Author

object OpenAtDialogHelper {

    fun show(fragmentManager: FragmentManager, callback: (Author?) -> Unit) {
        if (UserManager.UserSessionHolder.isLoggedIn()) {
            val fragment = fragmentManager.findFragmentByTag("open_at")
            // A fragment that already exists gets the new callback, and openAtActivity is called
            // on it directly.
            if (fragment != null && fragment is OpenAtFragment) {
                fragment.setAuthorCallback(callback)
                fragment.openAtActivity()
            } else {
                // A new fragment is only given the callback and added; openAtActivity is not
                // called here.
                val openAtFragment = OpenAtFragment()
                openAtFragment.setAuthorCallback(callback)
                val transaction = fragmentManager.beginTransaction()
                transaction.add(openAtFragment, "open_at")
                transaction.commit()
            }
        }
    }
}
