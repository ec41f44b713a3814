/*
 * Closes the verify fragment's loading dialog on each emission of the observed String, ignoring
 * its value.
 */
package app.setting.bindphone

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment

class DismissDialogObserver<T>(val fragment: PhoneVerifyFragment) : Observer<String> {

    override fun onChanged(s: String?) {
        fragment.loadingDialog.dismiss()
    }
}
