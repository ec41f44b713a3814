/*
 * Builds a new, cancelable HlgLoadingDialog with the login_loading text every time it is invoked,
 * so each call yields a separate instance. requireContext throws if the fragment is not attached.
 */
package e.F.a.login

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.account.LoginFragment
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

/**
 * Loading 对话框工厂，创建 HlgLoadingDialog 实例。
 */
class LoginLoadingDialogFactory(private val fragment: LoginFragment) : () -> HlgLoadingDialog {

    override fun invoke(): HlgLoadingDialog {
        return HlgLoadingDialog(
            context = fragment.requireContext(),
            loadingText = fragment.getString(R.string.login_loading),
            cancelable = true
        )
    }
}
