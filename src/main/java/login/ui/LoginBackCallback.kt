/*
 * Handles the back button on the login screen; with no previous page it leaves the activity,
 * otherwise it pops the navigation back stack.
 */
package login.ui

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.account.LoginFragment

class LoginBackCallback(private val fragment: LoginFragment, enable: Boolean) :
    OnBackPressedCallback(enable) {

    override fun handleOnBackPressed() {
        // 没有可返回的页面时退出登录页
        if (fragment.viewModel.previousPage().isEmpty()) {
            // When login came from the splash route, visitor checking is flagged and "/app/main"
            // is opened before the activity finishes.
            if (fragment.viewModel.sourcePath() == "/app/splash") {
                UserManager.visitorChecking = true
                ARouter.getInstance().build("/app/main").navigation()
            }
            // The activity can be null once detached, and then nothing is finished.
            fragment.activity?.finish()
        } else {
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
