/*
 * Shows the loading dialog, then runs one of two bind calls chosen by sendEnabled: bindNewPhone
 * when it is true, bindPhone when it is false.
 */
package app.setting.bindphone

import android.view.View
import com.zensarel.hlg.ui.setting.bindPhone.PhoneBindFragment

class SendCodeClickListener(val fragment: PhoneBindFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.hlgLoadingDialog.show()
        if (fragment.viewModel.sendEnabled) {
            fragment.viewModel.bindNewPhone()
        } else {
            fragment.viewModel.bindPhone()
        }
    }
}
