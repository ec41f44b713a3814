/*
 * Runs on each phone text change and updates the SMS button and the delete icon from the new text.
 */
package login.ui

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.account.LoginFragment
import com.zensarel.hlg.ui.components.account.SeparatorPhoneEditText

class LoginButtonObserver(private val fragment: LoginFragment) : Observer<String> {
    override fun onChanged(phone: String?) {
        // Enabled only when the text is non-null, non-empty and the edit text reports a valid
        // phone; null or "" disables it whatever the validity check says.
        fragment.requireView().findViewById<AppCompatButton>(ViewIds.loginGoToSms).isEnabled =
            (phone?.isEmpty() ?: true).not() &&
                    fragment.requireView().findViewById<SeparatorPhoneEditText>(ViewIds.editPhone)
                .isPhoneValid()
        // Visible for any non-empty text and gone for null or empty, regardless of validity.
        fragment.requireView().findViewById<AppCompatImageView>(ViewIds.deleteIcon).visibility =
            (if ((phone?.isEmpty() ?: true).not()) {
                View.VISIBLE
            } else {
                View.GONE
            })
    }
}
