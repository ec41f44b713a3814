/*
 * Keeps the view model's newPhone in step with the phone field, storing the field's phoneCode
 * rather than its raw text.
 */
package app.setting.bindphone

import android.text.Editable
import android.text.TextWatcher
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.account.SeparatorPhoneEditText
import com.zensarel.hlg.ui.setting.bindPhone.PhoneBindFragment

class PhoneFormatWatcher(val fragment: PhoneBindFragment) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        val strPhone = editable?.toString()
        // The raw text is compared with the stored value, so newPhone is not set again, and its
        // observers are not notified again, when the text already matches.
        if (strPhone != fragment.viewModel.newPhone.value) {
            fragment.viewModel.newPhone.value =
                fragment.view?.findViewById<SeparatorPhoneEditText>(R.id.editPhone)!!.phoneCode
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
