/*
 * Turns edits in the location search field into view model state. After each change the text is
 * copied into currentInputText, and SearchResultObserver then restarts the search delay. The
 * delete button shows only for non-empty text, and pendingQuery gets the result or recommend route
 * to match.
 */
package app.publish.poi.location

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

internal class SearchTextWatcher(internal val activity: LocationAddActivity) : TextWatcher {

    // One observer instance, so repeated observe() calls do not stack up observers
    private val searchResultObserver = SearchResultObserver(this)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        editable?.let { editable ->
            activity.viewModel.currentInputText.value = editable.toString()
            // Attaching after the value is set still fires the observer, because LiveData hands
            // its latest value to an observer as it becomes active.
            activity.viewModel.currentInputText.observe(activity, searchResultObserver)

            val editText = activity.findViewById<AppCompatEditText>(ViewIds.hashTagSearchEditText)
            // For example, typing "a" shows the delete button and picks the result route. Clearing
            // the field to "" hides the button and picks the recommend route.
            if (!editText.text.isNullOrEmpty()) {
                activity.findViewById<View>(ViewIds.deleteButton).visibility = View.VISIBLE
                activity.viewModel.pendingQuery.value = "/app/publish/location_add/result"
            } else {
                activity.findViewById<View>(ViewIds.deleteButton).visibility = View.GONE
                activity.viewModel.pendingQuery.value = "/app/publish/location_add/recommend"
            }
        }
    }
}
