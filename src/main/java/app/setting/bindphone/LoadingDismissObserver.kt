/*
 * On each emitted string, whatever its value, dismisses the fragment's loading dialog and clears
 * the SMS code field, so every emission resets the code input.
 */
package app.setting.bindphone

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.setting.bindPhone.PhoneBindFragment

class LoadingDismissObserver(private val fragment: PhoneBindFragment) : Observer<String> {
    override fun onChanged(text: String?) {
        fragment.hlgLoadingDialog.dismiss()
        fragment.requireView().findViewById<AppCompatEditText>(ViewIds.editSmsCode).setText("")
    }
}
