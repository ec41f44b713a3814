package app.tagsearch.all

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllFragment

internal class SearchContentObserver(private val fragment: TagSearchResultAllFragment) : Observer<String> {
    override fun onChanged(content: String?) {
        fragment.resetPaging()
        // Null and empty text both count as an empty search.
        fragment.commonViewModel.searchEmpty.value = content == null || content.isEmpty()
    }
}
