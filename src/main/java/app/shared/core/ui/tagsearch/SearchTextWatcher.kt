/*
 * Reacts to every edit of the search box. It swaps the trailing icon, then pushes the trimmed text
 * and the matching route into the two activity-scoped view models. The route observer then swaps
 * the page under the box.
 */
package app.shared.core.ui.tagsearch

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import app.flutter.channel.ViewIds
import app.tagsearch.TagSearchViewModel
import app.tagsearch.ui.TagSearchPageViewModel
import com.zensarel.hlg.ui.tagsearch.TagSearchActivity

/** Shows the clear icon while the box has text; the text is searched as it is typed, and an emptied box brings back the recommend page. */
class SearchTextWatcher(
    private val activity: TagSearchActivity,
    private val clearIcon: Drawable,
    private val searchIcon: Drawable
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The raw text decides emptiness, so a box holding only spaces shows the clear icon and
        // the result route while the searched text is empty.
        val empty = s.isNullOrEmpty()
        // setCompoundDrawables draws each icon at its existing bounds, so both icons need
        // setBounds before they are passed in.
        activity.findViewById<AppCompatEditText>(ViewIds.searchEditText)
            .setCompoundDrawables(searchIcon, null, if (empty) null else clearIcon, null)
        val provider = ViewModelProvider(activity)
        provider[TagSearchViewModel::class.java].searchContent.value = s?.toString()?.trim().orEmpty()
        provider[TagSearchPageViewModel::class.java].currentRoute.value =
            if (empty) "/app/tagSearch/recommend" else "/app/tagSearch/result"
    }
}
