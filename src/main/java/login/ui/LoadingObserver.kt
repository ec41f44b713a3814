/*
 * Mirrors a boolean loading state onto the fragment's loading dialog, showing it on true and
 * dismissing it on false.
 */
package login.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.account.LoginFragment

class LoadingObserver(private val fragment: LoginFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        // 如果fragment已经被销毁，则不处理
        if (fragment.context != null) {
            if (t!!) {
                fragment.loadingDialog.show()
            } else {
                fragment.loadingDialog.dismiss()
            }
        }
    }
}
