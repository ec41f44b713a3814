package app.core.main.ui.search

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.search.SearchActivity

/** When results are shown the keyboard goes down and the box gives up the focus. */
class SearchHasMoreObserver(private val activity: SearchActivity) : Observer<Boolean> {
    override fun onChanged(shown: Boolean) {
        if (!shown) return
        val edit = activity.findViewById<AppCompatEditText>(ViewIds.searchEditText)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(edit.windowToken, 0)
        edit.clearFocus()
    }
}
