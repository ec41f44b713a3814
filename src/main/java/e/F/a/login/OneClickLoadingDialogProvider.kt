/*
 * Builds a loading dialog showing the login_loading text. It is created fresh from the fragment's
 * context on each call.
 */
package e.F.a.login

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.account.OneClickLoginFragment
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

class OneClickLoadingDialogProvider(private val fragment: OneClickLoginFragment) : () -> HlgLoadingDialog {
    override fun invoke(): HlgLoadingDialog {
        return HlgLoadingDialog(fragment.requireContext(), fragment.getString(R.string.login_loading), false)
    }
}
