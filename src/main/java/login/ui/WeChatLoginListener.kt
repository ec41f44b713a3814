/*
 * On click, starts WeChat login and logs a click event tagged "WeChat", but only after the
 * agreement is checked.
 */
package login.ui

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.account.LoginFragment

class WeChatLoginListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without agreement the click does nothing: no dialog, no login call, no event.
        if (!fragment.isAgreementChecked()) {
            return
        }
        fragment.loadingDialog.show()
        fragment.viewModel.loginWithWeChat(fragment.requireActivity())
        val params = Bundle()
        params.putString("login_type", "WeChat")
        EventTracker.trackClick("LOGIN_BUTTON", "2070619", params)
    }

}
