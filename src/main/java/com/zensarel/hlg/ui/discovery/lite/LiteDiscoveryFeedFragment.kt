package com.zensarel.hlg.ui.discovery.lite

import android.os.Bundle
import app.discovery.lite.LiteFeedLoader
import app.media.FeedActions
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.model.main.feed.FeedResp
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment
import retrofit2.Response

/**
 * The lite explore feed (the route table's LiteExploreFeedFragment): a feed list whose pages come from the lite
 * discovery feed (feed/v1/lite/discovery, [LiteFeedLoader]); a tap opens the post.
 */
@Route(path = "/app/main/content/lite_exploreFeed")
class LiteDiscoveryFeedFragment : FeedListFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loader = LiteFeedLoader(this)
        @Suppress("UNCHECKED_CAST")
        viewModel.feedRequester = { loader(it) as Response<FeedResp> }
        feedCallback = { feed, shouldAutoPlay ->
            FeedActions.onFeedAction(viewModel, feed, shouldAutoPlay, context = getPagePath(), position = viewModel.scene.value ?: 1)
        }
    }

    override fun getPagePath(): String {
        return "/app/main/content/lite_exploreFeed"
    }
}
