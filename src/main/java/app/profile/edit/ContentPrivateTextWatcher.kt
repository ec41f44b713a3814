package app.profile.edit

import android.text.Editable
import android.text.TextWatcher
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

/** Keeps the typed text in the view model and refreshes the length counter. */
internal class ContentPrivateTextWatcher(val activity: EditContentPrivateActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.privateContent.value = s?.toString()
        activity.updateTextCount()
    }
}
