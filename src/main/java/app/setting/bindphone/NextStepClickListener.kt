/*
 * On click, starts the view model's countdown first and then asks it to send the SMS code.
 */
package app.setting.bindphone

import android.view.View
import com.zensarel.hlg.ui.setting.bindPhone.PhoneBindFragment

class NextStepClickListener(val fragment: PhoneBindFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.viewModel.startCountdown()
        fragment.viewModel.sendSmsCode()
    }
}
