/*
 * Turns an already published feed back into a locally stored draft craft and opens the publish
 * editor on it for re-editing. startReedit is the entry point: when a craft already exists it asks
 * the user for confirmation first, then startReeditInner picks the mix path or the video path from
 * feed.itemMedia. The mix path downloads every image in parallel, builds a type 1 craft from the
 * image, text and link entries, and then opens the publish page. The video path builds a type 2
 * craft and navigates with its craft id. Both builders call clearEditState first, and
 * startReeditInner turns any failure in either path into a toast and a log line.
 */
package app.publish.reedit

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.media.ImagePipeline
import app.download.MediaDownloader
import app.reporting.util.Logger
import app.publish.craft.model.Craft
import app.publish.craft.storage.PublishCraft
import app.startup.EditorSdkInitTask
import app.utils.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.media.FeedMediaInfo
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.media.VideoInfo
import com.zensarel.hlg.model.publish.PublishVideoEditModel
import com.zensarel.hlg.model.publish.data.PublishActivityListModel
import com.zensarel.hlg.model.publish.edit.PublishEditImageModel
import com.zensarel.hlg.model.publish.edit.PublishEditInputTextModel
import com.zensarel.hlg.model.publish.edit.PublishEditLinkModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import java.io.File
import java.util.UUID
import app.feed.report.FeedReporter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ReeditManager {

    /**
     * Shows a loading dialog on the main thread, then downloads every image entry concurrently on
     * IO and builds the craft. If any download fails, awaitAll rethrows the failure, so the craft
     * is never stored and the publish page is not opened. The exception then propagates to the
     * caller's catch block after the finally block has dismissed the dialog.
     */
    suspend fun startReeditMix(
        activity: FragmentActivity,
        feed: Feed,
    ) {
        // This is a nullable var because it is assigned inside the Main block and read again in
        // finally, which can run before the dialog was ever created.
        var loadingDialog: HlgLoadingDialog? = null
        withContext(Dispatchers.Main) {
            loadingDialog = HlgLoadingDialog(activity).apply {
                show()
            }
        }

        try {
        withContext(Dispatchers.IO) {
            val deferreds = mutableListOf<Deferred<Unit>>()
            // The array is sized to the whole media list so each downloaded file sits at the same
            // index as its FeedMediaInfo, which publishMixEdit relies on. For example, a feed of
            // [image, text, image] yields [file, null, file].
            val resultArray = arrayOfNulls<File>(feed.mediaInfoList.size)
            feed.mediaInfoList.forEachIndexed { index: Int, mediaInfo: FeedMediaInfo ->
                mediaInfo.imageInfo?.let { imageInfo: ImageInfo ->
                    deferreds.add(
                        async {
                            // A null result from the downloader is turned into an exception so it
                            // fails the whole batch through awaitAll.
                            val file =
                                MediaDownloader.download(activity = activity, url = imageInfo.url)
                                    ?: throw RuntimeException("download failed")

                            // The target path comes from the entry's index, so each async task
                            // writes a different file and a different array slot.
                            val targetFile =
                                File(ImagePipeline.getEditImagePath(activity, index))
                            // copyTo uses the default overwrite = false, so a file already present
                            // at the target path makes it throw, which ends the re-edit just like
                            // a failed download.
                            file.copyTo(targetFile)
                            resultArray[index] = targetFile
                        },
                    )
                }
            }

            // This waits for all downloads before the array is read. The first failure is rethrown
            // here and cancels the remaining downloads.
            deferreds.awaitAll()

            // entries without an image stay null
            publishMixEdit(feed, resultArray.toList())
            // This runs only after the craft has been stored. The proxy route gets no craft id
            // here, unlike the video path.
            openPublishPage()
        }
        } finally {
        withContext(Dispatchers.Main) {
            // Also runs when an exception leaves the IO block early.
            loadingDialog?.dismiss()
        }
        }
    }

    /**
     * Video re-edit needs no download. Building the craft, storing it and navigating all happen
     * inside the IO context.
     */
    suspend fun startReeditVideo(activity: Activity, feed: Feed) {
        withContext(Dispatchers.IO) {
            navigateToVideoReedit(activity, feed)
        }
    }

    /**
     * This is fire-and-forget on a new MainScope, with the craft check done on IO. With no stored
     * craft it goes straight to startReeditInner. Otherwise startReeditInner runs only if the user
     * confirms the override dialog, because nothing is passed for cancel.
     */
    fun startReedit(activity: FragmentActivity, feed: Feed) {
        MainScope().launch(Dispatchers.IO) {
            if (PublishCraft.hasCrafts()) {
                // an existing craft would be overridden, ask first
                withContext(Dispatchers.Main) {
                    HlgDialog(
                        context = activity,
                        title = activity.getString(R.string.publish_edit_override_warn_title),
                        subTitle = activity.getString(R.string.publish_edit_override_warn_sub_title),
                        confirmTextColor = ContextCompat.getColor(activity, R.color.red),
                        confirmButtonText = activity.getString(R.string.hlg_menu_override),
                        confirmBgColor = ContextCompat.getColor(activity, R.color.white),
                        cancelBgColor = ContextCompat.getColor(activity, R.color.red),
                        cancelTextColor = 0,
                        subTitleColor = ContextCompat.getColor(activity, R.color.white_secondary),
                        confirmListener = {
                            MainScope().launch {
                                // The confirm callback has no coroutine, so it launches one on a
                                // fresh main scope. startReeditInner moves itself to IO anyway.
                                startReeditInner(activity, feed)
                            }
                        },
                    ).show()
                }
            } else {
                startReeditInner(activity, feed)
            }
        }
    }

    /**
     * This is a dialog the user cannot dismiss without a button, and callback runs only on
     * confirm.
     */
    fun showOverrideExplainDialog(activity: FragmentActivity, callback: () -> Unit) {
        HlgDialog(
            context = activity,
            imageRes = R.drawable.ic_dialog_delete,
            title = activity.getString(R.string.publish_edit_override_explain_title),
            titleColor = ContextCompat.getColor(activity, R.color.neutrals1),
            subTitle = activity.getString(R.string.publish_edit_override_explain_sub_title),
            subTitleColor = ContextCompat.getColor(activity, R.color.neutrals4),
            confirmButtonText = activity.getString(R.string.publish_edit_override_explain_confirm),
            confirmTextColor = ContextCompat.getColor(activity, R.color.white),
            confirmBgColor = ContextCompat.getColor(activity, R.color.primary),
            cancelBgColor = ContextCompat.getColor(activity, R.color.white),
            cancelable = false,
            confirmListener = { callback.invoke() },
        ).show()
    }

    /**
     * This catches any Exception from either path, including the !! failures on missing media
     * fields, and reports it. An itemMedia value other than 1 or 2 does nothing at all, without
     * showing a toast or writing a log.
     */
    suspend fun startReeditInner(activity: FragmentActivity, feed: Feed) {
        withContext(Dispatchers.IO) {
            try {
                // edit type 1: mixed images, text and links; 2: video
                when (feed.itemMedia) {
                    1 -> startReeditMix(activity, feed)
                    2 -> startReeditVideo(activity, feed)
                }
            } catch (x: Exception) {
                // Toasts must be created and shown on the main thread, while this catch block runs
                // on IO.
                withContext(Dispatchers.Main) {
                    Toast.makeText(activity, activity.getString(R.string.publish_edit_failed), Toast.LENGTH_SHORT)
                        .also(ToastUtils::show)
                }
                // This runs back on IO after the toast is shown, so the log is written even if the
                // toast fails to display.
                Logger.error("reedit failed $x")
            }
        }
    }

    /**
     * This deletes only the craft at index 0 of getCrafts, and skips it if its id is null. It then
     * empties the shared publishEditTransData so the new craft does not mix with earlier edit
     * state.
     */
    fun clearEditState() {
        if (PublishCraft.hasCrafts()) {
            val craftId = PublishCraft.getCrafts()[0].id
            if (craftId != null) {
                PublishCraft.delete(craftId)
            }
        }
        EditorSdkInitTask.publishEditTransData.clear()
    }

    /**
     * This opens the publish proxy in re-edit mode with hashtag and location explicitly null. The
     * editor is left to find the craft just added by publishMixEdit.
     */
    fun openPublishPage() {
        ARouter.getInstance().build("/app/publish/proxy")
            .withObject("model_hash_tag", null)
            .withBoolean("reedit", true)
            .withObject("model_location", null)
            .withBoolean("is_guide", false)
            .withString("enter_source", FeedReporter.enterSource)
            .navigation()
    }

    /**
     * Only media entries of type 2 become edit models, and all others are dropped. A type 2 entry
     * without videoInfo throws on !!, which surfaces as the failure toast.
     */
    fun navigateToVideoReedit(activity: Activity, feed: Feed) {
        clearEditState()

        // Only the first hashtag is kept. An empty or null list gives null, and a null first
        // element throws.
        val hashTag = feed.hashTags?.takeIf { it.isNotEmpty() }?.let {
            HashTag(name = it[0]!!.name, id = it[0]!!.id)
        }
        val location = feed.hlgLocationInfo
        val content = feed.content
        val list = mutableListOf<PublishEditModel>()
        feed.mediaInfoList.forEach { media ->
            when (media.type) {
                // video
                2 -> {
                    list.add(
                        PublishEditModel(
                            type = media.type,
                            videoModel = PublishVideoEditModel(
                                videoInfo = VideoInfo(
                                    width = media.videoInfo!!.width,
                                    height = media.videoInfo!!.height,
                                    url = media.videoInfo!!.url,
                                ),
                                coverInfo = feed.cover?.takeIf { it.isNotEmpty() }?.let {
                                    ImageInfo(
                                        width = it[0].width,
                                        height = it[0].height,
                                        url = it[0].url,
                                    )
                                },
                            ),
                        ),
                    )
                }
            }
        }

        val activityList = PublishActivityListModel(
            list = list,
        )
        val title = feed.title
        // Type 2 marks a video craft. creationId is a fresh random UUID, not taken from the feed.
        val craft = Craft(
            type = 2,
            title = title,
            location = location,
            hashTag = hashTag,
            creationId = UUID.randomUUID().toString(),
            listModel = activityList,
            content = content,
        )
        activity.let {
            // The id returned by addCraft is passed as CRAFT_ID. The creation_id extra comes from
            // a second randomUUID call, so it differs from the creationId stored in the craft.
            val craftId = PublishCraft.addCraft(craft)
            ARouter.getInstance().build("/app/publish/proxy")
                .withObject("video_cover_info", feed.cover?.firstOrNull())
                .withObject("model_hash_tag", hashTag).withObject("model_location", location)
                .withLong("CRAFT_ID", craftId)
                .withString("creation_id", UUID.randomUUID().toString())
                .withBoolean("reedit", true).withBoolean("is_guide", false)
                .navigation(activity)
        }
    }


    /**
     * files must be index-aligned with feed.mediaInfoList, as startReeditMix produces them.
     * Entries keep their feed order, and types other than 1, 3 and 4 are skipped.
     */
    fun publishMixEdit(feed: Feed, files: List<File?>) {
        clearEditState()
        val feedList = feed.mediaInfoList
        val content = feed.content
        val mediaInfoList = mutableListOf<PublishEditModel>()
        // media type 1: image, 3: text, 4: link
        feedList.forEachIndexed { index: Int, mediaInfo: FeedMediaInfo ->
            when (mediaInfo.type) {
                // A type 1 entry needs a non-null file at its index and a non-null imageInfo,
                // otherwise the !! throws. Stickers and rotation are copied so previous edits can
                // be restored.
                1 -> mediaInfoList.add(
                    PublishEditModel(
                        type = mediaInfo.type,
                        imageModel = PublishEditImageModel(
                            imageUri = Uri.fromFile(files[index]!!),
                            name = mediaInfo.imageInfo!!.name,
                            imageFile = files[index],
                            height = mediaInfo.imageInfo!!.height,
                            width = mediaInfo.imageInfo!!.width,
                            stickers = mediaInfo.imageInfo!!.stickers,
                            rotation = mediaInfo.imageInfo!!.rotation,
                        ),
                    ),
                )

                // The link entry rebuilds cover, title and url from linkInfo, which must be
                // non-null.
                4 -> mediaInfoList.add(
                    PublishEditModel(
                        type = mediaInfo.type,
                        linkModel = PublishEditLinkModel(
                            cover = mediaInfo.linkInfo!!.cover,
                            title = mediaInfo.linkInfo!!.title,
                            url = mediaInfo.linkInfo!!.url,
                        ),
                    ),
                )

                3 -> {

                    // The text entry keeps both the text and its color from textInfo.
                    mediaInfoList.add(
                        PublishEditModel(
                            type = mediaInfo.type,
                            inputText = PublishEditInputTextModel(
                                text = mediaInfo.textInfo!!.text,
                                color = mediaInfo.textInfo!!.color,
                            ),
                        ),
                    )

                }
            }
        }
        val activityList = PublishActivityListModel(
            list = mediaInfoList,
        )
        val title = feed.title
        val hashtagInfo = feed.hashTags?.takeIf { it.isNotEmpty() }?.let {
            HashTag(name = it[0]!!.name, id = it[0]!!.id)
        }
        val location = feed.hlgLocationInfo
        val craft = Craft(
            type = 1,
            title = title,
            location = location,
            hashTag = hashtagInfo,
            creationId = UUID.randomUUID().toString(),
            listModel = activityList,
            content = content,
        )
        // The returned craft id is not used here, since openPublishPage does not pass one.
        PublishCraft.addCraft(craft)
    }
}
