/*
 * Keeps the search-history section in step with SearchHistoryStore. An empty list hides the
 * section. A non-empty list shows it and rebuilds the TagFlowLayout adapter from the histories
 * reversed, so the newest entry comes first. It also attaches a click listener built from the same
 * snapshot, so tag positions match entries, and then writes the list back to the store.
 */
package app.search.recommend

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.base.SearchHistoryStore
import com.zensarel.hlg.R
import com.zensarel.hlg.model.search.SearchHistory
import com.zensarel.hlg.ui.components.search.TagFlowLayout

class SearchHistoryObserver(val fragment: SearchRecommendFragment) : Observer<SearchHistory> {
    override fun onChanged(it: SearchHistory?) {
        it?.let { save ->
            if (save.histories.isEmpty()) {
                fragment.requireView().findViewById<LinearLayout>(R.id.searchHistory).visibility =
                    View.GONE
            } else {
                if (fragment.requireView().findViewById<LinearLayout>(R.id.searchHistory).visibility == View.GONE) {
                    fragment.requireView().findViewById<LinearLayout>(R.id.searchHistory).visibility =
                        View.VISIBLE
                }
                fragment.requireView().findViewById<TagFlowLayout>(R.id.flowLayout)
                    .adapter = SearchHistoryTagAdapter(this, save, save.histories.reversed())
                fragment.requireView().findViewById<TagFlowLayout>(R.id.flowLayout)
                    .setOnTagClickListener(SearchHistoryTagClickListener(this, save))
                SearchHistoryStore.save(SearchHistory(save.histories))
            }
        }
    }
}
