/*
 * Epoxy click listener for a video card's share icon. It logs the tap with the card's type, then
 * passes the captured feed to the controller's shareClick callback.
 */
package app.feed.list

import android.view.View
import com.airbnb.epoxy.OnModelClickListener
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.app.core.ui.main.content.feed.video.VideoCardModel
import com.app.core.ui.main.content.feed.video.VideoCardModel_

class ShareClickListener(
    private val type: String?,
    private val index: Int,
    private val feed: Feed,
    private val controller: FeedListController
) : OnModelClickListener<VideoCardModel_, VideoCardModel.Holder> {
    override fun onClick(
        model: VideoCardModel_?,
        parentView: VideoCardModel.Holder,
        clickedView: View?,
        position: Int
    ) {
        // Logging comes before the callback, so the tap is recorded even when shareClick is null.
        controller.logShareIcon(feed, type)
        controller.shareClick?.invoke(feed)
    }

}
