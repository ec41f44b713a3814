package app.shared.core.ui.tagsearch

import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.tagsearch.TagSearchViewModel
import app.tagsearch.ui.TagSearchPageViewModel
import com.zensarel.hlg.ui.tagsearch.TagSearchActivity

/** The keyboard's search key searches the text in the box and shows the result pages; an empty box does nothing. */
class SearchEditorActionListener(private val activity: TagSearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (event != null && event.action != KeyEvent.ACTION_UP) return true
        val query = v.text?.toString()?.trim().orEmpty()
        if (query.isEmpty()) return true
        val provider = ViewModelProvider(activity)
        provider[TagSearchViewModel::class.java].searchContent.value = query
        provider[TagSearchPageViewModel::class.java].currentRoute.value = "/app/tagSearch/result"
        return true
    }
}
