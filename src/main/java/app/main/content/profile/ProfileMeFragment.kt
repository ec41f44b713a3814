package app.main.content.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.profile.content.LoginStateObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

/**
 * The profile tab: the signed-in user's own profile, or the need-login page while signed out.
 * It follows the login state.
 */
@Route(path = "/app/main/content/profile/me")
class ProfileMeFragment : Fragment() {

    /** The user whose profile is shown; "" while the need-login page is shown, null before either. */
    private var shownUserId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.profileContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shownUserId = null
        updateLoginState(this, UserManager.isLoggedIn())
        UserManager.loginInfoLiveData.observe(viewLifecycleOwner, LoginStateObserver(this))
    }

    companion object {
        /** Shows the page for the login state; the page already shown stays. */
        fun updateLoginState(fragment: ProfileMeFragment, loggedIn: Boolean) {
            val userId = if (loggedIn) UserManager.currentUserId() else ""
            if (fragment.shownUserId == userId) return
            fragment.shownUserId = userId
            val page = if (loggedIn) {
                ProfileFragment.newProfileFragment(userId, true)
            } else {
                ARouter.getInstance().build("/app/main/content/profile/need_login").navigation() as Fragment
            }
            fragment.childFragmentManager.beginTransaction()
                .replace(R.id.profileContainer, page)
                .commitAllowingStateLoss()
        }
    }
}
