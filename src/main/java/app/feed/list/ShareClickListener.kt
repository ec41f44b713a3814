package app.feed.list

import android.view.View
import com.airbnb.epoxy.OnModelClickListener
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.feed.content.FeedCardItemModel
import app.feed.content.FeedCardModel

class ShareClickListener(
    private val type: String,
    private val index: Int,
    private val feed: Feed,
    private val controller: FeedListController
) : OnModelClickListener<FeedCardItemModel, FeedCardModel.Holder> {
    /**
     * Logs the share-icon tap first, then calls the share handler if one is set.
     */
    override fun onClick(
        model: FeedCardItemModel?,
        parentView: FeedCardModel.Holder,
        clickedView: View?,
        position: Int
    ) {
        controller.logShareIcon(feed, type)
        controller.shareClick?.invoke(feed)
    }

}
