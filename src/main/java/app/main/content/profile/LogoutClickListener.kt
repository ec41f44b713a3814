/*
 * One shared click listener that routes to the login screen with an enter_from extra of logOut.
 */
package app.main.content.profile

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object LogoutClickListener : View.OnClickListener{
    override fun onClick(v: View) {
        ARouter.getInstance()
            .build("/app/account/login")
            .withString("enter_from", "logOut")
            .navigation()
    }
}
