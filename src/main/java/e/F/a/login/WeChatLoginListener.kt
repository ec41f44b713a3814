/*
 * When the agreement check passes, starts WeChat login through the view model with the host
 * activity. It then records a LOGIN_BUTTON click with login_type WeChat. The click event uses the
 * same action and event id as the other third-party buttons and differs only in login_type.
 */
package e.F.a.login

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.account.OneClickLoginFragment

/**
 * 微信登录按钮监听器，检查协议勾选后触发登录。
 */
class WeChatLoginListener(
    private val fragment: OneClickLoginFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (fragment.checkAgreement()) {
            fragment.viewModel.loginWithWechat(fragment.requireActivity())

            // 发送埋点事件
            val params = Bundle().apply {
                putString("login_type", "WeChat")
            }
            EventTracker.trackClick(
                action = "LOGIN_BUTTON",
                eventId = "2070619",
                bundle = params
            )
        }
    }
}
