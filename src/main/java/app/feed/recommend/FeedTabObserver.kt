/*
 * Redraws the tag list whenever a tab response is observed, handing the response to a builder that
 * the Epoxy recycler view runs to rebuild its models.
 */
package app.feed.recommend

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.model.main.feed.FeedTabResp
import com.zensarel.hlg.ui.main.content.feed.recommend.RecommendFragment

class FeedTabObserver(val fragment: RecommendFragment) : Observer<FeedTabResp> {
    override fun onChanged(resp: FeedTabResp) {
        (fragment.`_$_findCachedViewById`(ViewIds.tagScrollList) as EpoxyRecyclerView).withModels(
            TabListBuilderLambda(resp)
        )
    }
}
