/*
 * Forwards a feed item and its liked flag to the shared feed action handler, tagged with this
 * tab's page path and the view model's scroll target, or 1 when that is unset.
 */
package app.feed.recommend

import app.media.FeedActions
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.recommend.RecommendTabFragment

class FeedItemActionLambda(val fragment: RecommendTabFragment) : Function2<Feed, Boolean, Unit> {
    override fun invoke(feed: Feed, isLiked: Boolean) {
        // The fourth and fifth arguments keep their defaults.
        FeedActions.performAction(
            fragment.viewModel,
            feed,
            isLiked,
            pagePath = "/app/main/content/feed/recommend/tab",
            scrollTarget = fragment.viewModel.scrollTarget.value ?: 1
        )
    }
}
