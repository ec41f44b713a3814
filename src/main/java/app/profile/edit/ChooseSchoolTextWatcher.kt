/*
 * Only afterTextChanged acts; a null Editable becomes an empty string, so this watcher never sets
 * searchText to null.
 */
package app.profile.edit

import android.text.Editable
import android.text.TextWatcher
import com.zensarel.hlg.ui.profile.ChooseSchoolActivity

/** Each change of the school name field becomes the search text. */
internal class ChooseSchoolTextWatcher(private val activity: ChooseSchoolActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The whole field text is set each time, not just the change.
        activity.viewModel.searchText.value = s?.toString().orEmpty()
    }
}
