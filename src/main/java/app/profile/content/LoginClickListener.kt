/*
 * Shared click listener that opens the login route through ARouter, whatever view was clicked.
 */
package app.profile.content

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

class LoginClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/app/account/login").navigation()
    }

    companion object {
        val instance = LoginClickListener()
    }
}
