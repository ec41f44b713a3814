/*
 * Each finished edit of the phone field is written to the login view model's phone value.
 */
package app.flutter.channel.ui.login

import android.text.Editable
import android.text.TextWatcher
import com.zensarel.hlg.ui.account.LoginFragment

/** Copies the typed phone number (separators removed) into the view model. */
class PhoneTextWatcher(private val fragment: LoginFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Only spaces are stripped: "138 0013" stores "1380013", and null text stores an empty
        // string.
        fragment.viewModel.phone.value = s?.toString()?.replace(" ", "") ?: ""
    }
}
