package app.detail

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.base.DownloadHelper
import app.base.log.ShareLogModel
import app.event.TrackEvent
import app.feed.list.FeedListViewModel
import app.feed.list.FeedMenuAction
import app.share.ShareBreatheModel
import app.share.platform.ShareLauncher
import com.zensarel.hlg.model.main.feed.Feed

/**
 * The detail page's share entry over the list it was opened from: that list's column mode (1 single
 * column, otherwise double) and the post's share sheet.
 */
class DetailShareHelper(private val tab: FeedListViewModel?) {
    val columnMode: MutableLiveData<Int>? get() = tab?.feedType()

    fun showShareDialog(
        fragmentManager: FragmentManager,
        activity: FragmentActivity,
        feed: Feed?,
        breatheList: List<ShareBreatheModel>,
        collect: Boolean,
        source: Int,
        shareParams: ShareLogModel
    ) {
        // Nothing is shared without a post.
        feed ?: return
        ShareLauncher.showFeedShareDialog(
            fragmentManager, activity, feed, collect, feed.itemMedia == 2, false,
            breatheList.map { app.share.platform.ShareBreatheModel(it.channel, it.time, it.isBreathe) },
            TrackEvent(shareParams.eventName, shareParams.pageName, shareParams.params)
        ) { tag ->
            // A video post's sheet has the download item: the video is saved to the gallery.
            if (tag == "download") DownloadHelper.saveToAlbum(activity, feed,
                ShareLogModel("SAVE_ALBUM", "", shareParams.params), ShareLogModel("DOWNLOAD_BUTTON", "", shareParams.params))
            // The post's menu (pin, edit, delete, collect, review, report) runs on the list it was opened from.
            else if (tab != null) FeedMenuAction(tab, fragmentManager, activity, feed, collect, feed.itemMedia == 2, "",
                emptyList(), TrackEvent(shareParams.eventName, shareParams.pageName, shareParams.params), null, null, null)(tag)
        }
    }
}
