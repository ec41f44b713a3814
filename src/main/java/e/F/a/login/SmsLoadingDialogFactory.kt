/*
 * Builds a new, cancelable HlgLoadingDialog with the login_loading text every time it is invoked.
 * requireContext throws if the SMS fragment is not attached.
 */
package e.F.a.login

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.account.SmsFragment
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

/**
 * Loading 对话框工厂，创建 HlgLoadingDialog 实例。
 */
class SmsLoadingDialogFactory(private val fragment: SmsFragment) :
    () -> HlgLoadingDialog {

    override operator fun invoke(): HlgLoadingDialog {
        return HlgLoadingDialog(
            context = fragment.requireContext(),
            loadingText = fragment.getString(R.string.login_loading),
            cancelable = true
        )
    }
}
