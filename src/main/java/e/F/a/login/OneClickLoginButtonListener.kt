/*
 * When the agreement check passes, shows the loading dialog and then starts the fragment's auth
 * helper. Otherwise the click does nothing here.
 */
package e.F.a.login

import android.view.View
import com.zensarel.hlg.ui.account.OneClickLoginFragment

/**
 * 一键登录按钮监听器，检查协议勾选后触发登录。
 */
class OneClickLoginButtonListener(
    private val fragment: OneClickLoginFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 检查协议是否勾选
        if (fragment.checkAgreement()) {
            fragment.loadingDialog.show()
            fragment.authHelper.start()
        }
    }
}
