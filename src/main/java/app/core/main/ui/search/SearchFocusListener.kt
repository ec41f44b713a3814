package app.core.main.ui.search

import android.view.View
import android.widget.EditText
import com.zensarel.hlg.ui.search.SearchActivity

/** Focusing a box that holds the searched query goes back to the suggestions for it. */
class SearchFocusListener(private val activity: SearchActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val text = (v as EditText).text?.toString().orEmpty()
        if (hasFocus && text.isNotBlank() && activity.searchViewModel.hasMoreLiveData.value == true) {
            activity.searchViewModel.hasMoreLiveData.value = false
            activity.searchViewModel.feedTypeLiveData.value = "/app/search/result/suggestion"
        }
    }
}
