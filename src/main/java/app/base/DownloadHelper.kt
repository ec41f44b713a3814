package app.base

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.api.DownloadApi
import app.base.log.ShareLogModel
import app.event.EventTracker
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.dialog.HlgDownloadDialog
import kotlinx.coroutines.launch

/**
 * Saves a post's video to the gallery: the click is tracked, the server gives the download address
 * of the post's first medium, and the download dialog downloads it and saves it (saveTrack is
 * tracked once the copy is in the gallery).
 */
object DownloadHelper {
    fun saveToAlbum(activity: FragmentActivity, feed: Feed, saveTrack: ShareLogModel?, clickTrack: ShareLogModel?) {
        clickTrack?.let { EventTracker.trackClick(it.eventName, it.pageName, it.params) }
        val media = feed.mediaInfoList.firstOrNull() ?: return
        activity.lifecycleScope.launch {
            val info = try {
                DownloadApi.getApi().getDownloadInfo(feed.itemId, media.mediaId, 2).body()
            } catch (e: Exception) {
                null
            }
            if (info == null || info.url.isEmpty()) {
                Toast.makeText(activity, R.string.feed_download_tips_fail, Toast.LENGTH_SHORT).show()
                return@launch
            }
            HlgDownloadDialog(
                activity, feed, info.url, "",
                trackParams = saveTrack?.let { com.zensarel.hlg.base.log.ShareLogModel(it.eventName, it.pageName, it.params) }
            ).apply {
                show()
                startDownload()
            }
        }
    }
}
