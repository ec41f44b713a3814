package app.flutter.channel.login.ui

import android.view.View
import com.zensarel.hlg.ui.account.OneClickLoginFragment

/** Close button of the one-click login page: leaves the login screen. */
class CloseClickListener(private val fragment: OneClickLoginFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.finish()
    }
}
