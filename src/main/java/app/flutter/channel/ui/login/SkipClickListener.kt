package app.flutter.channel.ui.login

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.account.LoginFragment

/** Skip button (entered from splash): goes on to the main page without logging in. */
class SkipClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/app/main").navigation()
        fragment.activity?.finish()
    }
}
