/*
 * Sets the status of the first two result sections from a combined search response and republishes
 * the list.
 */
package app.search.result.all

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.search.SearchAllResp

class SearchAllObserver(private val fragment: SearchResultAllFragment) : Observer<SearchAllResp> {
    override fun onChanged(t: SearchAllResp) {
        // Each entry gets 1 when its section of the response is empty, else 0
        val tagList = fragment.searchViewModel.resultsLiveData
            .value
        // Index 0 is the hashtag section and index 1 the user section, so the list needs at least
        // two entries or get throws.
        tagList?.get(0)
            ?.setStatus(
                if (t.hashTagResult.hashTags
                        .isNullOrEmpty()
                ) 1 else 0
            )

        // Setting the value again, even with the same list instance, notifies observers; setValue
        // must run on the main thread.
        fragment.searchViewModel.resultsLiveData
            .value = tagList

        val relatedList = fragment.searchViewModel.resultsLiveData
            .value
        relatedList?.get(1)
            ?.setStatus(
                if (t.userResult.users
                        .isNullOrEmpty()
                ) 1 else 0
            )

        fragment.searchViewModel.resultsLiveData
            .value = relatedList
    }
}
