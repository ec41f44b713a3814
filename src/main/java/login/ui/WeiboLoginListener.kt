/*
 * On click, starts Weibo login and logs a click event tagged "weibo", but only after the agreement
 * is checked.
 */
package login.ui

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.account.LoginFragment

class WeiboLoginListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without agreement the click does nothing: no dialog, no login call, no event.
        if (!fragment.isAgreementChecked()) {
            return
        }
        fragment.loadingDialog.show()
        fragment.viewModel.loginWithWeibo(fragment.requireActivity())
        val params = Bundle()
        params.putString("login_type", "weibo")
        EventTracker.trackClick("LOGIN_BUTTON", "2070619", params)
    }

}
