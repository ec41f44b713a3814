/*
 * Hides the fragment's loading dialog on every change, whatever the string holds, null included.
 */
package login.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.account.LoginFragment

class DismissDialogObserver(private val fragment: LoginFragment) : Observer<String> {
    override fun onChanged(toast: String?) {
        fragment.loadingDialog.dismiss()
    }
}
