/*
 * On a confirm tap, runs the view model's SMS code check and then starts binding the new phone.
 */
package app.bindphone.ui

import android.view.View
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment

class ConfirmClickListener(val fragment: PhoneVerifyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.isSmsCodeValid()
        fragment.viewModel.bindNewPhone()
    }
}
