/*
 * Wraps FakeWork storage in PublishCraft.database and overlays a stored FakeWork's local cover and
 * video onto a Feed. The lookups and insert run directly on the calling thread. Update and both
 * delete-by-key calls start their own IO coroutine, return at once, and run the optional fin
 * callback on the main thread when the work is done. A deletion removes the row first and then the
 * cover file at videoCover. mergeFakeIntoFeed changes no stored data and only checks whether the
 * local video file exists.
 */
package app.publish.fake

import app.publish.craft.storage.PublishCraft
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.media.FeedMediaInfo
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.media.VideoInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object FakeWorkManager {
    /**
     * Queries on the calling thread, unlike update and the delete helpers.
     */
    fun getByCreationId(creationId: String): FakeWork?{
       return PublishCraft.database.fakeWorkDao().getByCreationId(creationId)
    }

    fun getByItemId(itemId: String): FakeWork?{
      return  PublishCraft.database.fakeWorkDao().getByItemId(itemId)
    }

    fun insert(fakeWork: FakeWork):Long{
        return PublishCraft.database.fakeWorkDao().insert(fakeWork)
    }

    /**
     * Returns before the lookup runs; fin is called only if a row with this itemId exists,
     * otherwise it is never called.
     */
    fun deleteByItemId(itemId: String, fin: () -> Unit = {}) {
        CoroutineScope(Dispatchers.IO).launch {
            PublishCraft.database.fakeWorkDao().getByItemId(itemId)?.let {
                deleteWorker(it, fin)
            }
        }
    }

    /**
     * The lock covers only the launch of the coroutine, so the write itself runs later on IO
     * outside it.
     */
    @Synchronized
    fun update(fakeWork: FakeWork,fin: () -> Unit = {}) {
        CoroutineScope(Dispatchers.IO).launch {
            PublishCraft.database.fakeWorkDao().update(fakeWork)
            withContext(Dispatchers.Main) {
                fin.invoke()
            }
        }
    }

    fun deleteByCreationId(creationId: String, fin: () -> Unit = {}) {
        CoroutineScope(Dispatchers.IO).launch {
            PublishCraft.database.fakeWorkDao().getByCreationId(creationId)?.let {
                deleteWorker(it, fin)
            }
        }
    }

    /**
     * Switches to IO itself, so it can be called from any dispatcher; fin runs on Main after the
     * row and the file are gone.
     */
    suspend fun deleteWorker(element: FakeWork, fin: () -> Unit) {
        withContext(Dispatchers.IO) {
            val url = element.videoCover
            Timber.tag("video fake remove cover ${element.itemId} $url")
            PublishCraft.database.fakeWorkDao().delete(element)

            // The file is deleted only when it exists, so a missing cover is skipped without
            // error.
            var cover: File? = File(url)
            if (!cover!!.exists()) {
                cover = null
            }
            cover?.delete()

            withContext(Dispatchers.Main) {
                fin.invoke()
            }
        }
    }

    fun mergeFakeIntoFeed(feed: Feed, fake: FakeWork): Feed {
        // A null staticCover counts as having no static cover. For example, if every cover url is
        // blank and staticCover is null, then hasStatic is false, and both cover lists below
        // become a single ImageInfo built from fake.height, fake.width and fake.videoCover.
        val hasStatic = feed.cover.any { it.url.isNotBlank() }
                || feed.staticCover?.any { i -> i.url.isNotBlank() } == true
        val newStatic = if (hasStatic) {
            feed.staticCover
        } else {
            listOf(
                ImageInfo(
                    fake.height,
                    fake.width,
                    fake.videoCover
                )
            )
        }

        val newCover = if (hasStatic) {
            feed.cover
        } else {
            listOf(
                ImageInfo(
                    fake.height,
                    fake.width,
                    fake.videoCover
                )
            )
        }

        // 只有当 videoPath 存在且文件存在才替换视频
        val mediaInfoListToUse =
            if (fake.videoPath != null &&
                File(fake.videoPath!!).exists() &&
                feed.mediaInfoList.isNotEmpty()
            ) {
                // 用本地视频替换
                listOf(
                    feed.mediaInfoList[0].copy(
                        videoInfo = VideoInfo(
                            height = fake.height,
                            width = fake.width,
                            url = fake.videoPath!!
                        )
                    )
                )
            } else {
                // 保持原有
                feed.mediaInfoList
            }

        // copy keeps every other Feed field. When the local video is used, only the first media
        // entry remains, with its videoInfo replaced by the local path and size.
        return feed.copy(
            staticCover = newStatic,
            cover = newCover,
            mediaInfoList = mediaInfoListToUse
        )
    }


}
