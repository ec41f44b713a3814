package app.flutter.channel.ui.login

import android.view.View
import com.zensarel.hlg.ui.account.LoginFragment

/** Close button: leaves the login screen. */
class CloseClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.finish()
    }
}
