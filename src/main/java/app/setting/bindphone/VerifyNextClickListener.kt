/*
 * On click, calls sendSmsCodeByUser and then startCountdown, the reverse of the order
 * NextStepClickListener uses.
 */
package app.setting.bindphone

import android.view.View
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment

class VerifyNextClickListener(val fragment: PhoneVerifyFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.viewModel.sendSmsCodeByUser()
        fragment.viewModel.startCountdown()
    }
}
