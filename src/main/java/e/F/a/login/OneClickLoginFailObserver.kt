/*
 * Calls navigateToSmsLogin each time true is emitted. A value of false is ignored.
 */
package e.F.a.login

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.account.OneClickLoginFragment

/**
 * 一键登录失败观察者，失败时跳转至验证码登录界面。
 */
class OneClickLoginFailObserver(
    private val fragment: OneClickLoginFragment
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (value) {
            fragment.navigateToSmsLogin()
        }
    }
}
