/*
 * Builds a new HlgLoadingDialog from the fragment's context on each call, so requireContext throws
 * if the fragment is detached.
 */
package e.F.a.login

import com.zensarel.hlg.ui.account.LoginLoadingFragment
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

class LoadingDialogProvider(private val fragment: LoginLoadingFragment) : () -> HlgLoadingDialog {
    override fun invoke(): HlgLoadingDialog { return HlgLoadingDialog(fragment.requireContext()) }
}
