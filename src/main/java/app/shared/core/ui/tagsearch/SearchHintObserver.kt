/*
 * Each hint posted to the observed value is written to the activity's search box, which is looked
 * up by id on every change.
 */
package app.shared.core.ui.tagsearch

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.tagsearch.TagSearchActivity

/** Shows the hint given to the search box. */
class SearchHintObserver(private val activity: TagSearchActivity) : Observer<String> {
    override fun onChanged(hint: String) {
        activity.findViewById<AppCompatEditText>(ViewIds.searchEditText).hint = hint
    }
}
