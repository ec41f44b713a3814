/*
 * Re-evaluates the confirm button on each text change. It is enabled only when the text is
 * non-empty, the phone field reports a valid number and the ViewModel's SMS code is exactly four
 * characters long.
 */
package app.setting.bindphone

import android.widget.Button
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.account.SeparatorPhoneEditText
import com.zensarel.hlg.ui.setting.bindPhone.PhoneBindFragment

class ConfirmButtonStateObserver(private val fragment: PhoneBindFragment) : Observer<String> {
    override fun onChanged(text: String?) {
        fragment.requireView().findViewById<Button>(ViewIds.confirmButton).isEnabled =
            !text.isNullOrEmpty() && fragment.requireView().findViewById<SeparatorPhoneEditText>(ViewIds.editPhone)
                .isPhoneValid() &&
                    fragment.viewModel.isSmsCodeValid()
    }
}
