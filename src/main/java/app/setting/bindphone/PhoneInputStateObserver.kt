/*
 * Updates three controls on the phone form each time the text changes. The send-code view shows
 * only for non-empty text that the phone field validates, and the clear icon shows for any
 * non-empty text. GONE also frees their layout space. The confirm button follows the same rule as
 * ConfirmButtonStateObserver, which also requires a four-character SMS code. The validity check
 * reads the edit view, not the emitted text.
 */
package app.setting.bindphone

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.account.SeparatorPhoneEditText
import com.zensarel.hlg.ui.setting.bindPhone.PhoneBindFragment

class PhoneInputStateObserver(private val fragment: PhoneBindFragment) : Observer<String> {
    override fun onChanged(text: String?) {
        // 发送验证码按钮
        fragment.requireView().findViewById<TextView>(ViewIds.sendSmsCode).visibility =
            if (!text.isNullOrEmpty() && fragment.requireView().findViewById<SeparatorPhoneEditText>(ViewIds.editPhone).isPhoneValid()) View.VISIBLE else View.GONE

        // 清空按钮
        fragment.requireView().findViewById<ImageView>(ViewIds.deleteIcon).visibility =
            if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE

        // 确认按钮
        fragment.requireView().findViewById<Button>(ViewIds.confirmButton).isEnabled =
            !text.isNullOrEmpty() && fragment.requireView().findViewById<SeparatorPhoneEditText>(ViewIds.editPhone)
                .isPhoneValid() &&
                    fragment.viewModel.isSmsCodeValid()
    }
}
