/*
 * Text watcher for the search box. After each edit, it shows the clear icon at the end only while
 * there is text. It also pushes the text into the view model's input query.
 */
package app.core.main.ui.search

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.search.SearchActivity

/** Shows the clear icon while the box has text, and hands the text to the search state. */
class SearchTextWatcher(
    private val activity: SearchActivity,
    private val searchIcon: Drawable,
    private val clearIcon: Drawable
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        activity.findViewById<AppCompatEditText>(ViewIds.searchEditText)
            .setCompoundDrawables(searchIcon, null, if (text.isEmpty()) null else clearIcon, null)
        // Writing only on change spares observers a repeat update with the same value.
        if (activity.searchViewModel.inputQuery.value != text) activity.searchViewModel.inputQuery.value = text
    }
}
