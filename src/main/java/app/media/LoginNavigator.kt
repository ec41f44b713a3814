/*
 * Opens the login screen through ARouter by its route path, with no extras.
 */
package app.media

import com.alibaba.android.arouter.launcher.ARouter

object LoginNavigator {
    fun navigateToLogin() {
        ARouter.getInstance()
            .build("/app/account/login")
            .navigation()
    }
}
