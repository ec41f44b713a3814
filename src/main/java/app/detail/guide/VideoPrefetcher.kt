/*
 * Replaces all pending prefetch tasks with tasks for feed items two to four positions past the
 * current one, skipping URLs that start with a slash.
 */
package app.detail.guide

import app.detail.FeedDetailViewModel
import app.detail.currentIndex
import com.kwai.video.ksvodplayerkit.prefetcher.KSPrefetcher
import com.kwai.video.ksvodplayerkit.prefetcher.NomalPrefetchModel
import com.zensarel.hlg.model.media.FeedMediaInfo
import kotlin.math.min
import timber.log.Timber

class VideoPrefetcher {

    fun prefetchNearby(detailModel: FeedDetailViewModel) {
        KSPrefetcher.getInstance().removeAll()

        // For example, current index 5 in a list of 8 gives the range 7..7; near the end the range
        // can be empty, and then nothing is queued.
        for (i in detailModel.currentIndex() + 2..min(detailModel.feedList.size - 1, detailModel.currentIndex() + 4)) {
            try {
                // A failure for one item, such as an empty media list or media info of another
                // type, is swallowed and the loop moves on.
                val videoInfo = (detailModel.feedList[i].mediaInfoList[0] as FeedMediaInfo).videoInfo
                videoInfo?.url?.let { url ->
                    if (!url.startsWith("/")) {
                        val prefetchModel = NomalPrefetchModel(url, detailModel.feedList[i].itemId, 0)
                        KSPrefetcher.getInstance().addTask(prefetchModel)
                    }
                    // Logged even for slash-prefixed URLs that were not queued.
                    Timber.d("hlg player preload $i ${detailModel.feedList[i].itemId} $url")
                }
            } catch (ex: Exception) {
            }
        }
    }
}
