/*
 * Copies each edit of the SMS code field into the view model's newSmsCode once the text has
 * changed.
 */
package app.setting.bindphone

import android.text.Editable
import android.text.TextWatcher
import com.zensarel.hlg.ui.setting.bindPhone.PhoneBindFragment

class PhoneInputWatcher(val fragment: PhoneBindFragment) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable is stored as an empty string, so newSmsCode is never set to null here.
        fragment.viewModel.newSmsCode.value = editable?.toString() ?: ""
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
