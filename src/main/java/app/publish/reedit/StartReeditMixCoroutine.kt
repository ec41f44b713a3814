/*
 * Downloads all images of a mixed feed concurrently into an index-aligned array, then passes them
 * to the manager and opens the publish page.
 */
package app.publish.reedit

import androidx.fragment.app.FragmentActivity
import com.zensarel.hlg.model.main.feed.Feed
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.io.File

suspend fun StartReeditMixCoroutine(feed: Feed, activity: FragmentActivity) {
    // Sized to the whole media list, so entries without imageInfo stay null.
    val files = arrayOfNulls<File>(feed.mediaInfoList.size)
    coroutineScope {
        val taskList = arrayListOf<Deferred<Unit>>()
        feed.mediaInfoList.forEachIndexed { index, mediaInfo ->
            mediaInfo.imageInfo?.run {
                val task = async { DownloadImageCoroutine(activity, this@run, index, files) }
                taskList.add(task)
            }
        }
        // Waits for every download; if one fails, the rest are cancelled and publishing is
        // skipped.
        taskList.awaitAll()
    }
    ReeditManager.publishMixEdit(feed, files.toList())
    ReeditManager.openPublishPage()
}
