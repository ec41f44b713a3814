package app.search.result.all

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.search.SearchAllResp
import com.zensarel.hlg.ui.search.hashtag.SearchResultHashTagController

/** The hashtag section of a search result goes to the hashtag list. */
class HashTagObserver(private val controller: SearchResultHashTagController) : Observer<SearchAllResp> {
    override fun onChanged(resp: SearchAllResp?) {
        controller.setHashTags(resp?.hashTagResult?.hashTags)
        controller.setHasMore(resp?.hashTagResult?.hasMore == true)
    }
}
