/*
 * Builds a fresh HlgLoadingDialog with the login loading text each time it is invoked;
 * requireContext throws unless the fragment is attached.
 */
package app.bindphone.ui

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment

class LoadingDialogProvider(val fragment: PhoneVerifyFragment)
    : () -> HlgLoadingDialog {
    override fun invoke(): HlgLoadingDialog {
        return HlgLoadingDialog(fragment.requireContext(),
                fragment.getString(R.string.login_loading), false)
    }
}
