package app.feed.recommend

import app.api.FeedApi
import com.zensarel.hlg.ui.main.content.feed.recommend.RecommendTabFragment

// Request type and scene fall back to 3 and 0 when the parameters don't carry them.
suspend fun recommendTabCreate(fragment: RecommendTabFragment, params: HashMap<String, String>?): Any? =
    FeedApi.provider.getApi().getRecommendFeed(
        fragment.viewModel.lastFeedId,
        fragment.mainContainerTab?.code ?: "",
        params?.get("request_type")?.toInt() ?: 3,
        params?.get("request_scene")?.toInt() ?: 0,
        false,
        fragment.viewModel.requestId.value ?: ""
    )
