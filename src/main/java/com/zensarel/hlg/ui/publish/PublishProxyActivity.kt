/*
 * Routes the publish entry point. After storage, start-toast and login checks, it either resumes
 * the first saved draft or opens the album for a new creation. onCreate runs the checks, then
 * reads the draft store off the main thread and hands off to mixEnter, videoEnter or directEnter.
 * On their navigating paths, these dismiss the loading dialog, finish this activity and open the
 * next screen through ARouter, usually after recording a release click in reportRelease. Editor
 * dependencies are loaded by loadSdk, which skips the work once the process-wide sdkLoaded flag is
 * set.
 */
package com.zensarel.hlg.ui.publish

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.base.ImagePipeline2
import app.base.LocalStore
import app.publish.craft.model.Craft
import app.publish.craft.storage.PublishCraft
import app.publish.toast.PublishToastHelper
import app.startup.EditorSdkInitTask
import app.startup.FilterParamsLoader
import app.task.TaskQueue
import app.event.EventTracker
import app.utils.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kwai.video.clipkit.benchmark.BenchmarkConfigManager
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 发布代理入口
 */
@Route(path = "/app/publish/proxy")
class PublishProxyActivity : FragmentActivity() {

    /**
     * Set by the inject call in onCreate and forwarded unchanged, as model_hash_tag, to whichever
     * screen is opened next; location is handled the same way.
     */
    @Autowired(name = "model_hash_tag") @JvmField var hashTag: HashTag? = null
    @Autowired(name = "model_location") @JvmField var location: LocationItem? = null

    /**
     * Read only by reportRelease, which copies it into every release event.
     */
    @Autowired(name = "enter_source") @JvmField var enterSource: String? = null

    /**
     * Only its url is used, as the cover extra in videoEnter's media-path branch.
     */
    @Autowired(name = "video_cover_info") @JvmField var videoCoverInfo: ImageInfo? = null

    /**
     * Created on first use, so the dialog exists only once onCreate gets past the login check or
     * loadSdk runs.
     */
    val loadingDialog by lazy {
        HlgLoadingDialog(this, getString(R.string.publish_process), false)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything below, because the enter methods read the injected fields.
        ARouter.getInstance().inject(this)

        BenchmarkConfigManager.getInstance().stop()

        // A SecurityException while querying the cache directory skips the storage check, and
        // entry continues as if space were sufficient.
        try {
            // Not enough free storage to publish
            if (ImagePipeline2.getPublishCacheDir(this).freeSpace / 1024 / 1024 < 20) {
                // freeSpace is in bytes and is divided twice by 1024 to give whole MiB. For
                // example, 15,728,640 bytes gives 15, which is below 20, so the user sees this
                // toast and the activity closes.
                ToastUtils.show(Toast.makeText(this, getString(R.string.rom_not_enough), Toast.LENGTH_SHORT))
                finish()
                return
            }
        } catch (t: SecurityException) {
            // ignore
        }

        EventTracker.trackEvent("APP_GENERAL", "443904", null)

        ImmersionBar.with(this).apply {
            transparentStatusBar()
            init()
        }

        // This scope is not tied to the activity's lifecycle. Its first step switches straight to
        // the main thread, because the toast helper and finish need it.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // A true result ends the entry here without opening any other screen.
                if (PublishToastHelper.showStartToast(this@PublishProxyActivity)) {
                    finish()
                } else {
                    withContext(Dispatchers.Main) {
                        // A user who is not logged in closes the activity before any dialog or
                        // loading starts.
                        if (!UserManager.checkLogin()) {
                            finish()
                            return@withContext
                        }
                        loadingDialog.show()
                        // loadSdk launches its own coroutine and returns at once. The draft lookup
                        // below therefore runs while SDK loading may still be in progress.
                        loadSdk()

                        withContext(Dispatchers.IO) {
                            if (PublishCraft.hasCrafts()) {
                                val crafts = PublishCraft.getCrafts()
                                // Only the first stored draft is considered. A missing id or draft
                                // starts a fresh entry instead.
                                val craftId = crafts[0].id ?: run { directEnter(); return@withContext }
                                val craft = PublishCraft.getCraft(craftId) ?: run { directEnter(); return@withContext }
                                // Type 1 drafts resume through mixEnter, and every other type goes
                                // through videoEnter.
                                if (craft.type == 1) {
                                    mixEnter(craft)
                                } else {
                                    videoEnter(craft)
                                }
                            } else {
                                directEnter()
                            }
                        }
                    }
                }
            }
        }
    }

    // Loads the editor dependencies only once per process
    fun loadSdk() {
        loadingDialog.show()
        // The IO stage runs FilterParamsLoader first, and only after it finishes does the
        // main-thread stage run EditorSdkInitTask.
        MainScope().launch {
            if (!sdkLoaded.get()) {
                withContext(Dispatchers.IO) {
                    val queue = TaskQueue.create(this@PublishProxyActivity)
                    queue.addTask(FilterParamsLoader())
                    queue.runAll()
                }

                withContext(Dispatchers.Main) {
                    val queue = TaskQueue.create(this@PublishProxyActivity)
                    queue.addTask(EditorSdkInitTask())
                    queue.runAll()
                }
                // Set only after both queues have finished. If either stage throws, the flag stays
                // false and the next entry loads again.
                sdkLoaded.set(true)
            }
        }
    }

    /**
     * Callers invoke this from the IO dispatcher, so it switches to Main for the dialog, finish
     * and navigation. The freshly generated creation id is both reported and passed to the album,
     * so the event and the new creation share one id.
     */
    suspend fun directEnter() {
        withContext(Dispatchers.Main) {
            loadingDialog.dismiss()
            finish()
            val creationId = UUID.randomUUID().toString()
            reportRelease(isDraft = false, creationId = creationId)

            ARouter.getInstance()
                .build("/app/album")
                .withInt("PIC_MAX_NUM", 23)
                .withInt("START_INDEX", 0)
                .withObject("model_hash_tag", hashTag)
                .withObject("model_location", location)
                .withBoolean("SELECT_VIDEO", true)
                .withLong("CRAFT_ID", -1L)
                .withBoolean("is_draft", false)
                .withString("creation_id", creationId)
                .navigation()
        }
    }

    suspend fun videoEnter(craft: Craft) {
        val mediaPath = craft.mediaPath
        // When the draft has a non-empty media path, navigation happens from the caller's
        // dispatcher after finishing on Main. It passes the first stored model and a fresh
        // creation id, and it records no release event.
        if (mediaPath != null && mediaPath.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                finish()
            }
            ARouter.getInstance()
                .build("/app/publish/video")
                .withObject("video_model", craft.listModel.list[0])
                .withString("cover", videoCoverInfo?.url)
                .withObject("model_hash_tag", hashTag)
                .withObject("model_location", location)
                .withLong("CRAFT_ID", craft.id ?: 0L)
                .withString("creation_id", UUID.randomUUID().toString())
                .withBoolean("is_draft", true)
                .navigation()
        } else {
            // The first model must be a PublishEditModel, or this cast throws.
            val editModel = craft.listModel.list[0] as PublishEditModel
            val videoModel = editModel.videoModel
            val videoPath = videoModel?.projectPath

            // Only a non-null project path is acted on. When it is null, this method returns
            // without dismissing, finishing or navigating.
            if (videoPath != null) {
                if (File(videoPath).exists()) {
                    withContext(Dispatchers.Main) {
                        loadingDialog.dismiss()
                        finish()
                        val creationId = craft.creationId
                        // The release is reported only when the draft has a creation id, but the
                        // navigation below passes craft.creationId even when it is null.
                        if (creationId != null) {
                            reportRelease(true, creationId)
                        }
                        ARouter.getInstance()
                            .build("/app/publish/video")
                            .withObject("video_model", null)
                            .withObject("model_hash_tag", hashTag)
                            .withObject("model_location", location)
                            .withLong("CRAFT_ID", craft.id!!)
                            .withString("creation_id", craft.creationId)
                            .withBoolean("is_draft", true)
                            .navigation()
                    }
                } else {
                    // The draft's project file is missing, so the draft is passed to
                    // PublishCraft.deleteWorker. The user then gets a toast and the same album
                    // start as directEnter, with a new creation id.
                    PublishCraft.deleteWorker(craft.id!!)
                    withContext(Dispatchers.Main) {
                        ToastUtils.show(
                            Toast.makeText(
                                this@PublishProxyActivity,
                                applicationContext.getString(R.string.publish_video_no_path_toast),
                                Toast.LENGTH_SHORT
                            )
                        )
                        loadingDialog.dismiss()
                        finish()
                        val creationId = UUID.randomUUID().toString()
                        reportRelease(isDraft = false, creationId = creationId)

                        ARouter.getInstance().build("/app/album")
                            .withInt("PIC_MAX_NUM", 23)
                            .withInt("START_INDEX", 0)
                            .withObject("model_hash_tag", hashTag)
                            .withObject("model_location", location)
                            .withBoolean("is_draft", false)
                            .withBoolean("SELECT_VIDEO", true)
                            .withLong("CRAFT_ID", -1L)
                            .withString("creation_id", creationId)
                            .navigation()
                    }
                }
            }
        }
    }

    /**
     * Resumes a type 1 draft in the publish editor. That screen receives only the draft id, with
     * model_list null and START_INDEX -1.
     */
    suspend fun mixEnter(craft: Craft) {
        withContext(Dispatchers.Main) {
            loadingDialog.dismiss()
            finish()
            val creationId = craft.creationId
            if (creationId != null) {
                reportRelease(true, creationId)
            }

            ARouter.getInstance()
                .build("/app/publish")
                .withObject("model_list", null)
                .withObject("model_hash_tag", hashTag)
                .withObject("model_location", location)
                .withLong("CRAFT_ID", craft.id!!)
                .withInt("START_INDEX", -1)
                .withString("creation_id", craft.creationId)
                .withBoolean("is_draft", true)
                .navigation()
        }
    }

    /**
     * The first-release flag is read before being cleared, so only the first call reports true.
     * For example, on a fresh store the first call sends is_first_release true and saves false,
     * and the second call then sends false.
     */
    fun reportRelease(isDraft: Boolean, creationId: String) {
        var isFirstRelease = LocalStore.store().getBoolean("is_first_release", true)
        if (isFirstRelease) {
            LocalStore.store().putBoolean("is_first_release", false)
        }
        EventTracker.trackClick(
            "RELEASE_ICON", "822936",
            Bundle().apply {
                putString("enter_source", enterSource)
                putString("creation_id", creationId)
                putBoolean("is_first_release", isFirstRelease)
                putBoolean("is_draft", isDraft)
            }
        )
    }

    companion object {
        /**
         * Lives in the companion object, so every instance of this activity in the process shares
         * one flag.
         */
        val sdkLoaded = AtomicBoolean(false)
    }
}
