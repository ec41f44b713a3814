/*
 * Handles the Weibo login button, but only when the fragment's agreement check passes. It then
 * shows the loading dialog, starts login through the view model's loginWithSina with the host
 * activity, and records a LOGIN_BUTTON click whose login_type is weibo. When the check fails,
 * nothing happens here.
 */
package e.F.a.login

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.account.OneClickLoginFragment

/**
 * 微博登录按钮监听器，检查协议勾选后触发登录。
 */
class WeiboLoginListener(
    private val fragment: OneClickLoginFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (fragment.checkAgreement()) {
            fragment.loadingDialog.show()
            fragment.viewModel.loginWithSina(fragment.requireActivity())

            // 发送埋点事件
            val params = Bundle().apply {
                putString("login_type", "weibo")
            }
            EventTracker.trackClick(
                action = "LOGIN_BUTTON",
                eventId = "2070619",
                bundle = params
            )
        }
    }
}
