/*
 * Dismisses the fragment's loading dialog on every emission of the observed string, whatever its
 * content.
 */
package app.bindphone.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment

class DismissLoadingObserver(val fragment: PhoneVerifyFragment) : Observer<String> {
    override fun onChanged(value: String?) {
        fragment.loadingDialog.dismiss()
    }
}
