package app.profile.edit

import android.text.Editable
import android.text.TextWatcher
import com.zensarel.hlg.ui.profile.EditNickNameActivity

/** Keeps the typed nickname in the view model and refreshes the clear icon and the length counter. */
class EditNickNameTextWatcher(val activity: EditNickNameActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.nickName.value = s?.toString()
        activity.updateDeleteIcon()
        activity.updateTextNum()
    }
}
