/*
 * Reacts to each edit of the hashtag search field. It publishes the text to the view model as the
 * search keyword, toggles the delete button, and sets the page route to the search or recommend
 * path.
 */
package app.publish.hashtag.add

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.hashtag.HashTagAddActivity

class SearchTextWatcher(private val activity: HashTagAddActivity) : TextWatcher {

    /**
     * Only afterTextChanged does any work. The other two callbacks are required by TextWatcher.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is ignored, so the keyword, button and route all stay unchanged.
        s?.also { s ->
            activity.viewModel.searchKeyword.value = s.toString()
            val mSearchEdt = activity.findViewById<AppCompatEditText>(ViewIds.hashTagSearchEditText)
            // Show the search page while there is a query, the recommendations otherwise
            if (!mSearchEdt.text.isNullOrBlank()) {
                activity.findViewById<AppCompatImageView>(ViewIds.deleteButton).visibility = View.VISIBLE
                activity.viewModel.pageRoute.value = "/app/publish/hash_tag_add/search"
            } else {
                activity.findViewById<AppCompatImageView>(ViewIds.deleteButton).visibility = View.GONE
                activity.viewModel.pageRoute.value = "/app/publish/hash_tag_add/recommend"
            }
        }
    }

}
