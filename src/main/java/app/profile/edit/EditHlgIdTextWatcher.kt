package app.profile.edit

import android.text.Editable
import android.text.TextWatcher
import com.zensarel.hlg.ui.profile.EditHlgIdActivity

/** Keeps the typed ID in the view model and refreshes the clear icon and the length counter. */
class EditHlgIdTextWatcher(val activity: EditHlgIdActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.hlgId.value = s?.toString()
        activity.updateDeleteIcon()
        activity.updateCounter()
    }
}
