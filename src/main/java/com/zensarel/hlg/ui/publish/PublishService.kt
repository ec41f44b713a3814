/*
 * Runs a publish job for a stored craft inside an Android service. onStartCommand reads the craft
 * id, session id and flags from the intent, then processes media, publishes, or does both in that
 * order. Processing walks the craft's edit models one by one: images are cached, compressed and
 * uploaded, and videos are exported with a watermark through ClipPostManager, whose callbacks
 * UploadListener turns into a resumed coroutine. Publishing maps every model to a PublishModel and
 * sends the list through PublishRepository.publish. Every progress, state, error and cancel event
 * goes through postEvent, which posts only while PublishTaskStore reports that craft and session
 * as active.
 */
package com.zensarel.hlg.ui.publish

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import com.kwai.plugin.dva.split.SplitAssetHelper
import com.kwai.video.clipkit.ClipConstant
import com.kwai.video.clipkit.post.ClipPostException
import com.kwai.video.clipkit.post.ClipPostInfo
import com.kwai.video.clipkit.post.ClipPostListener
import com.kwai.video.clipkit.post.ClipPostManager
import com.kwai.video.clipkit.post.ClipPostResult
import com.kwai.video.clipkit.post.ClipPostStatus
import com.kwai.video.clipkit.watermark.ClipWatermark
import com.kwai.video.clipkit.watermark.WatermarkAnimation
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.model.publish.PublishStateType
import com.zensarel.hlg.model.publish.PublishVideoEditModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.model.publish.publish.PublishImageModel
import com.zensarel.hlg.model.publish.publish.PublishInputTextModel
import com.zensarel.hlg.model.publish.publish.PublishLinkModel
import com.zensarel.hlg.model.publish.publish.PublishModel
import app.account.ImageCompressor
import app.api.requestApi
import app.media.ImagePipeline
import app.base.ImagePipeline2
import app.media.GlobalMmkvHolder
import app.media.AuthorStore
import app.base.event.EventBus
import app.base.event.publish.PublishCheckEvent
import app.base.event.publish.PublishErrorEvent
import app.base.event.publish.PublishStateEvent
import app.base.event.publish.PublishStatusEvent
import app.event.EventTracker
import app.publish.craft.model.Craft
import app.publish.PublishRepository
import app.publish.video.attach.EditorProjectFactory
import app.publish.craft.storage.PublishCraft
import app.publish.craft.task.PublishTaskStore
import app.util.MediaPathUtils
import app.util.UploadTokenProvider
import crash.report.ExceptionReporter as CrashReporter
import support.event.PublishEvent
import app.reporting.util.Logger
import app.report.log.ErrorReporter
import app.api.UploadApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import java.io.File
import java.io.FileOutputStream

/**
 * A started service. Each start command launches its own coroutine, so several crafts or sessions
 * can be in flight at once, told apart only by craftId and sessionId.
 */
class PublishService : Service() {
    /**
     * The binder has no members, so a bound client gets nothing from it beyond the binding itself.
     */
    inner class LocalBinder : Binder()

    companion object

    /**
     * Main-thread scope that hosts the processing async and the requestApi call. The IO scopes
     * created per command are separate from it, so cancelling this scope does not cancel those
     * launches directly.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    override fun onBind(intent: Intent?): IBinder {
        return LocalBinder()
    }

    override fun onDestroy() {
        // Cancels the scope before super so pending async work and publish requests stop with the
        // service.
        scope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent starts no work. START_NOT_STICKY also keeps the system from recreating the
        // service with a null intent after it is killed.
        intent ?: return START_NOT_STICKY
        // Missing extras fall back to these defaults: craft id -1, an empty session id, a first
        // publish, and not a draft.
        val craftId: Long = intent.getLongExtra("craftId", -1L)
        val sessionId: String = intent.getStringExtra("session_id") ?: ""
        val isFirstPublish: Boolean = intent.getBooleanExtra("first_publish", true)
        val isDraft: Boolean = intent.getBooleanExtra("is_draft", false)
        // 0 processes only, 1 publishes only, and any other value, including the -1 used when the
        // extra is missing, processes and then publishes.
        when (intent.getIntExtra("publish_type", -1)) {
            0 -> {
                // 只进行处理
                postEvent(craftId, sessionId, PublishStatusEvent(0))
                // Status 0 and START come before any work. The publish-only branch posts neither,
                // so listeners there see no START from this service.
                postEvent(craftId, sessionId, PublishStateEvent(PublishStateType.START))
                Logger.log("onlyProcess craftId $craftId sessionId $sessionId")
                onlyProcess(craftId, sessionId, isFirstPublish, isDraft)
            }
            1 -> {
                Logger.log("onlyPublish craftId $craftId sessionId $sessionId")
                // Publishes from the upload results already stored on the craft's models, without
                // running processAll first.
                onlyPublish(craftId, sessionId, isFirstPublish, isDraft)
            }
            else -> {
                postEvent(craftId, sessionId, PublishStatusEvent(0))
                postEvent(craftId, sessionId, PublishStateEvent(PublishStateType.START))
                Logger.log("processAndPublish craftId $craftId sessionId $sessionId")
                processAndPublish(craftId, sessionId, isFirstPublish, isDraft)
            }
        }
        return START_NOT_STICKY
    }

    fun onlyProcess(
        craftId: Long,
        sessionId: String,
        isFirstPublish: Boolean,
        isDraft: Boolean
    ) {
        // Status 50 is posted on the calling thread before the IO launch, so upload progress later
        // runs from 50 upward.
        postEvent(craftId, sessionId, PublishStatusEvent(50))
        // This scope is not tied to the service lifecycle. A craft that cannot be loaded ends the
        // launch without posting any event.
        CoroutineScope(Dispatchers.IO).launch {
            val craft = PublishCraft.getCraft(craftId) ?: return@launch
            val editModels = craft.listModel.list
            processAll(editModels, craft, sessionId, craftId, isDraft)
        }
    }

    fun onlyPublish(
        craftId: Long,
        sessionId: String,
        isFirstPublish: Boolean,
        isDraft: Boolean
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val craft = PublishCraft.getCraft(craftId) ?: return@launch
            val editModels = craft.listModel.list
            publishVideo(editModels, craft, craftId, isDraft, isFirstPublish, sessionId)
        }
    }

    fun processAndPublish(
        craftId: Long,
        sessionId: String,
        isFirstPublish: Boolean,
        isDraft: Boolean
    ) {
        postEvent(craftId, sessionId, PublishStatusEvent(50))
        CoroutineScope(Dispatchers.IO).launch {
            val craft = PublishCraft.getCraft(craftId) ?: return@launch
            val editModels = craft.listModel.list
            // If processAll ended by cancel or error, its awaitAll throws a CancellationException,
            // which ends this launch before publishVideo runs.
            processAll(editModels, craft, sessionId, craftId, isDraft)
            // Runs only after every model was processed, so image remote paths and video upload
            // tokens are already set on the models.
            publishVideo(editModels, craft, craftId, isDraft, isFirstPublish, sessionId)
        }
    }

    /**
     * 处理图片、视频和导出图片、视频
     * @param list List<PublishEditModel>
     * @param craft Craft
     * @param sessionId String
     * @param craftId Long
     * @param isDraft Boolean
     */
    suspend fun processAll(list: List<PublishEditModel>, craft: Craft, sessionId: String, craftId: Long, isDraft: Boolean) {
        // Models are processed sequentially in one async block on the Main scope. A cancel request
        // is checked only before each model, so the item in progress still finishes.
        Logger.log("processAll start craftId $craftId sessionId $sessionId")
        // Only one deferred is ever added. awaitAll throws if that deferred was cancelled, so the
        // lines after it run only on a clean pass.
        val deferred = mutableListOf<Deferred<Unit>>()

        deferred.add(scope.async {
            for (model in list) {
                if (PublishTaskStore.isCancelled(craftId, sessionId)) {
                    // Resets the cancel flag before cancelling, so a later run of the same craft
                    // and session does not stop at once.
                    PublishTaskStore.setCancelled(craftId, sessionId, false)
                    // cancel here cancels this async job, not the service scope. gotoCancel is not
                    // a suspend call, so it still runs afterwards.
                    cancel("publish_cancel")
                    gotoCancel(craftId, sessionId)
                    return@async
                }
                try {
                    when (model.type) {
                        // 图片
                        1 -> {
                            // Image decoding and upload move to IO because this async block runs
                            // on the Main dispatcher.
                            withContext(Dispatchers.IO) { processImage(model) }
                        }
                        // 视频
                        2 -> {
                            // Export and upload are skipped when the craft re-edits a published
                            // post, whose video is on the server already.
                            if (craft.reeditId.isNullOrEmpty()) {
                                processVideo(model, craftId, sessionId, craft.taskId, craft.postClipType, craft.coverPath)
                            }
                        }
                        else -> {}
                    }
                } catch (e: Throwable) {
                    // Any failure of a model stops the whole loop: the job is cancelled with the
                    // cause attached, the error is reported with its stack trace, and error events
                    // are posted.
                    cancel("publish_error", e)
                    ErrorReporter.report("hlg_publish_error", ErrorReporter.commonParams().apply {
                        put("error_status_code", "-1")
                        put("error_message", e.message.toString())
                        put("error_stack", Log.getStackTraceString(e))
                    }, this@PublishService)
                    gotoError(craftId, sessionId, isDraft, craft)
                    return@async
                }
            }
            // Saved only when the loop reaches its end, so a partly processed list is never
            // snapshotted.
            PublishTaskStore.saveSnapshot(craftId, list)
        })

        deferred.awaitAll()
        // Reached only when the async block was not cancelled, so cancelled and failed tasks keep
        // their stored task state.
        PublishTaskStore.clearTask(craftId, sessionId)
        Logger.log("processAll end craftId $craftId sessionId $sessionId")
    }

    /**
     * 处理图片
     * @param model PublishEditModel
     */
    private suspend fun processImage(model: PublishEditModel) {
        // Type-1 models must carry an imageModel; a null one throws NullPointerException here,
        // which processAll catches and reports.
        val image = model.imageModel!!
        // A cached file that still exists is reused. Otherwise the image is loaded again from its
        // uri, scaled down, rotated by the orientation read for that uri, and saved to the publish
        // cache.
        if (image.file == null || !image.file!!.exists()) {
            // 加载 Uri 到内存中，方便处理
            val imagePipeline = ImagePipeline2.newInstance1()
            imagePipeline.setContext(this)
            imagePipeline.loadFromUri(image.uri!!)
            imagePipeline.scaleToMaxSize()
            imagePipeline.rotate(ImagePipeline2.getOrientation(image.uri!!, this).toFloat())

            val saveDir = ImagePipeline2.getPublishCacheDir(this)
            val fileName = model.id
            // The cache file is named after the model id, so each model has its own
            // file.
            val file = imagePipeline.saveToCache(fileName, saveDir)
            // 原图
            image.file = file
        }
        // Stops without uploading if no file was produced.
        val filePath = image.file?.absolutePath ?: return
        val markPath = image.remotePath
        // A non-empty remotePath marks an image already uploaded, so a retry skips both
        // compression and upload.
        if (markPath.isNullOrEmpty()) {
            var compressedPath = ImageCompressor.compress(this, filePath)
            image.compressedPath = compressedPath
            // The compressed copy is uploaded, not the cached original. Both paths are kept on the
            // model.
            image.remotePath = UploadApi.uploadImage(this, compressedPath)
            val rotation: Float = model.imageModel?.rotation ?: 0f
            image.rotation = rotation
        }
    }

    suspend fun publishVideo(
        list: List<PublishEditModel>,
        craft: Craft?,
        craftId: Long,
        isDraft: Boolean,
        isFirstPublish: Boolean,
        sessionId: String
    ) {
        Logger.log("publishVideo start craftId $craftId sessionId $sessionId")
        // The click is tracked before any check, so every publish attempt is counted, including
        // ones that later fail.
        EventTracker.trackClick("RELEASE_BUTTON", "822938", Bundle().apply {
            putInt("work_type", craft?.workType ?: 0)
            // "first" is sent when isFirstPublish is true, "retry" otherwise.
            putString("release_type", if (isFirstPublish) "first" else "retry")
            putString("task_id", craft?.taskId)
            putBoolean("is_draft", isDraft)
        })
        // Posts the stored task state on Main so listeners can compare it before the request is
        // sent.
        withContext(Dispatchers.Main) {
            val localState = PublishTaskStore.getTaskState(craftId, sessionId)
            postEvent(craftId, sessionId, PublishCheckEvent(localState))
        }
        // Each model's list index goes into the PublishTaskStore key and rotation lookups, so
        // reordering the list changes which stored values a model uses.
        val publishModelList = list.mapIndexed { index, model ->
            when (model.type) {
                // 图片
                1 -> {
                    // Needs imageModel and its remotePath to be set. A model that processImage
                    // never uploaded throws here, before any request is made.
                    PublishModel(
                        type = model.type,
                        image = PublishImageModel(
                            MediaPathUtils.join(
                                PublishTaskStore.getImageKey(craftId, index, model.id),
                                model.imageModel!!.remotePath!!
                            ),
                            model.imageModel!!.mark,
                            MediaPathUtils.resolveRotation(
                                PublishTaskStore.getImageIndex(craftId, index, model.id),
                                model.imageModel!!.rotation
                            ),
                            model.imageModel!!.stickers
                        )
                    )
                }
                // 视频
                2 -> {
                    // Builds the video entry from videoModel.path, with a null path turned into an
                    // empty string.
                    PublishModel(
                        type = model.type,
                        video = PublishVideoEditModel(path =
                            MediaPathUtils.join(
                                PublishTaskStore.getVideoKey(craftId, index, model.id),
                                model.videoModel!!.path.orEmpty()
                            )
                        )
                    )
                }
                // 输入文本
                3 -> {
                    PublishModel(
                        type = model.type,
                        inputText = model.inputText!!.run {
                            PublishInputTextModel(text, style)
                        }
                    )
                }
                // 链接
                4 -> {
                    PublishModel(
                        type = model.type,
                        attachLink = model.linkModel!!.run {
                            // A link without a cover throws NullPointerException.
                            PublishLinkModel(
                                image = cover!!,
                                url = url,
                                title = title
                            )
                        }
                    )
                }
                else -> throw IllegalArgumentException("current not support this mediaType")
            }
        }

        // An unsupported type throws out of the mapping above before this call, so neither
        // callback runs and no error event is posted.
        requestApi(
            scope = scope,
            block = {
                PublishRepository.publish(craft, publishModelList)
            },
            success = {
                craft?.let { c -> handlePublishVideoSuccess(craftId, sessionId, c, isDraft, it) }
                    ?: postEvent(craftId, sessionId, PublishStateEvent(PublishStateType.SUCCESS))
            },
            failure = {
                if (craft != null) {
                    // With a null craft a failure posts nothing, while a success still posts
                    // SUCCESS.
                    gotoError(craftId, sessionId, isDraft, craft)
                }
            })
    }

    /**
     * 处理取消事件
     * @param craftId Long
     * @param sessionId String
     */
    fun gotoCancel(craftId: Long, sessionId: String) {
        // Posts only the CANCEL state. No error event and no tracking are sent for a cancel.
        Logger.log("gotoCancel craftId $craftId sessionId $sessionId")
        postEvent(craftId, sessionId, PublishStateEvent(PublishStateType.CANCEL))
    }

    /**
     * 发送失败事件，埋点
     * @param craftId Long
     * @param sessionId String
     * @param isDraft Boolean
     * @param craft Craft
     */
    fun gotoError(craftId: Long, sessionId: String, isDraft: Boolean, craft: Craft) {
        Logger.log("gotoError craftId $craftId sessionId $sessionId")
        // Posts ERROR first and then the error event, so state listeners see the failure before
        // error listeners do.
        postEvent(craftId, sessionId, PublishStateEvent(PublishStateType.ERROR))
        postEvent(craftId, sessionId, PublishErrorEvent(craftId, sessionId))
        // Only work types 1 and 2 report the done-toast event; any other type posts the events and
        // stops.
        when (craft.workType) {
            1 -> {
                reportDoneToast(craft, isDraft)
            }
            2 -> {
                reportDoneToast(craft, isDraft)
            }
            else -> {
            }
        }
    }

    /**
     * Called only from the error path, which is why the release is always reported as
     * unsuccessful, with an empty work id.
     */
    private fun reportDoneToast(craft: Craft, isDraft: Boolean) {
        EventTracker.trackClick("RELEASE_DONE_TOAST", "2069127", Bundle().apply {
            putString("work_id", "")
            putInt("work_type", craft.workType)
            // Counts only image models (type 1), so a video-only craft reports 0.
            putInt("file_num", craft.listModel.list.count {
                it.type == 1
            })
            putString("task_id", craft.taskId)
            putBoolean("is_success_release", false)
            putBoolean("is_draft", isDraft)
        })
    }

    /**
     * 处理视频，如果没有导出视频，那么需要导出视频，并上传file
     * @param item PublishEditModel
     * @param craftId Long
     * @param sessionId String
     * @param creationId String?
     * @param postClipType Int
     * @param coverPath String?
     */
    suspend fun processVideo(
        item: PublishEditModel, craftId: Long, sessionId: String,
        creationId: String?, postClipType: Int, coverPath: String?
    ) {
        withContext(Dispatchers.IO) {
            // A video that already has a path is skipped, so only unexported videos are encoded
            // and uploaded.
            if (item.videoModel?.path.isNullOrEmpty()) {
                // One signature is fetched per video and used for whichever upload branch runs.
                val signature = UploadTokenProvider.fetchSignature()
                val video = item.videoModel!!
                var url: String? = null
                // 如果有项目文件的话，且没有传输成功的，才进行编译上传处理，否则直接上传原视频文件
                if (!item.videoModel?.projectPath.isNullOrEmpty()) {
                    val filePath = ImagePipeline.getVideoFilePath(this@PublishService)
                    // compressAndUploadVideo either returns a token or throws, so the source-key
                    // branch below runs only when projectPath was empty.
                    url = compressAndUploadVideo(craftId, sessionId, item.videoModel?.projectPath!!, signature, filePath, postClipType, coverPath)
                    saveExportVideoToDb(creationId, filePath)
                }
                if (url == null && !item.videoModel?.sourceKey.isNullOrEmpty()) {
                    val filePath = ImagePipeline.getVideoFilePath(this@PublishService)
                    url = compressAndUploadVideoWithKey(craftId, sessionId, item.videoModel?.sourceKey!!, signature, postClipType, coverPath)
                    saveExportVideoToDb(creationId, filePath)
                }
                // With neither a project nor a source key, the video gets an empty token after a
                // crash report, and processing goes on without an exception.
                if (url == null) {
                    CrashReporter.report(RuntimeException("no token publish video"))
                    url = ""
                }
                // The token is stored on the same model object that processAll later snapshots.
                video.uploadToken = url
            }
        }
    }

    suspend fun saveExportVideoToDb(creationId: String?, filePath: String) {
        withContext(Dispatchers.IO) {
            PublishTaskStore.saveExportVideo(creationId, filePath)
        }
    }

    suspend fun compressAndUploadVideoWithKey(
        craftId: Long,
        sessionId: String,
        key: String,
        signature: String,
        postClipType: Int,
        coverPath: String?
    ): String {
        val exportPath = ImagePipeline.getVideoFilePath(this)
        // init is called on every upload before the shared manager is used.
        ClipPostManager.getInstance().init(applicationContext)
        val clipPostManager = ClipPostManager.getInstance()
        val editProject = EditorProjectFactory.createProject(key)
        val uploadInfo =
            ClipPostInfo.ClipUploadInfo.buildMediaCloudUploadInfo(signature)
        // Throws NullPointerException when no author with an id is loaded. Inside processAll this
        // turns into a reported error.
        val hlgId = AuthorStore.authorLiveData().value?.hlgId!!
        val clipWatermarkParam = buildWatermarkParam(exportPath, hlgId)
        // The arguments are the same as in compressAndUploadVideo. Only the way the edit project
        // is built differs.
        val clipPostInfo = ClipPostInfo(
            sessionId,
            exportPath,
            coverPath,
            editProject,
            null,
            postClipType,
            uploadInfo,
            0,
            clipWatermarkParam
        )
        // Suspends until UploadListener resumes once, either with the upload token or with an
        // exception that propagates to processAll.
        return suspendCoroutine { con ->
            clipPostManager.add(clipPostInfo, UploadListener(
                con,
                { watermarkPath ->
                    PublishTaskStore.saveWatermarkPath(
                        craftId,
                        sessionId,
                        watermarkPath
                    )
                },
                { event ->
                    postEvent(craftId, sessionId, event)
                }
            ))
        }
    }

    /**
     * 编译导出视频并上传，返回上传 token
     * @param craftId Long
     * @param sessionId String
     * @param path String
     * @param signature String
     * @param exportPath String
     * @param postClipType Int
     * @param coverPath String?
     * @return String
     */
    suspend fun compressAndUploadVideo(
        craftId: Long,
        sessionId: String,
        path: String,
        signature: String,
        exportPath: String,
        postClipType: Int,
        coverPath: String?
    ): String {
        ClipPostManager.getInstance().init(applicationContext)

        val clipPostManager = ClipPostManager.getInstance()
        // Builds the project from the project file at path. The export goes to exportPath, which
        // the caller also records in the database.
        val editProject = EditorSdk2Utils.createProjectWithFile(path)
        val uploadInfo =
            ClipPostInfo.ClipUploadInfo.buildMediaCloudUploadInfo(signature)
        val hlgId = AuthorStore.authorLiveData().value?.hlgId!!
        val clipWatermarkParam = buildWatermarkParam(exportPath, hlgId)
        val clipPostInfo = ClipPostInfo(
            sessionId,
            exportPath,
            coverPath,
            editProject,
            null,
            postClipType,
            uploadInfo,
            0,
            clipWatermarkParam
        )
        return suspendCoroutine { con ->
            clipPostManager.add(clipPostInfo, UploadListener(
                con,
                { watermarkPath ->
                    PublishTaskStore.saveWatermarkPath(
                        craftId,
                        sessionId,
                        watermarkPath
                    )
                },
                { event ->
                    postEvent(craftId, sessionId, event)
                }
            ))
        }
    }

    /**
     * Bridges ClipPostManager callbacks to one suspended call. Watermark paths and progress events
     * go out through the two lambdas.
     */
    class UploadListener(
        private val continuation: Continuation<String>,
        private val waterMarkPath: (String) -> Unit,
        private val listener: (PublishEvent) -> Unit,
    ) : ClipPostListener {
        /**
         * Guards against resuming twice, since a second resume of a suspendCoroutine continuation
         * throws IllegalStateException. onProgress and the watermark callback are not guarded by
         * it.
         */
        private var isDone = false
        override fun onCancel(taskId: String) {
            if (!isDone) {
                isDone = true
                continuation.resumeWithException(Throwable("compress upload canceled"))
            }
        }

        override fun onProgress(
            taskId: String,
            encodeProgress: Double,
            uploadProgress: Double,
            watermarkProgress: Double
        ) {
            // Averages encode and upload progress and scales the result to 45. For example, encode
            // 1.0 and upload 0.5 give 45 × 1.5 / 2 = 33.75, truncated to 33 and posted as 83. With
            // both at 1.0 it reaches 95. Watermark progress is ignored.
            val progress = (45 * (encodeProgress + uploadProgress) / 2).toInt()
            listener.invoke(PublishStatusEvent(progress + 50))
        }

        override fun onStatusChange(
            taskId: String?,
            status: ClipPostStatus?,
            clipPostResult: ClipPostResult?,
            clipPostException: ClipPostException?
        ) {
            // 3 表示对应阶段已完成
            if (!isDone) {
                // An exception wins over any status in the same callback and fails the suspended
                // call.
                if (clipPostException != null) {
                    isDone = true
                    continuation.resumeWithException(Throwable(clipPostException.toString()))
                } else if (status?.encodeStatus == 3 &&
                    status.uploadStatus == 3 &&
                    clipPostResult != null
                ) {
                    val uploadToken = clipPostResult.uploadToken
                    // Both stages complete but no token yet: the call keeps waiting for a later
                    // callback.
                    if (uploadToken != null) {
                        isDone = true
                        continuation.resumeWith(Result.success(uploadToken))
                    }
                }
            }
            // Runs whether or not the call has already resumed, so the watermark path can arrive
            // after the token, and once for each matching callback.
            if (status?.encodeStatus == 3) {
                if (status.watermarkStatus == 3) {
                    val isSaveToGallery =
                        GlobalMmkvHolder.mmkv.getBoolean("save_to_gallery_publish", false)
                    val watermarkPath =
                        if (isSaveToGallery) clipPostResult?.watermarkPath ?: "" else ""
                    waterMarkPath.invoke(watermarkPath)
                } else if (clipPostException != null && !isDone) {
                    isDone = true
                    continuation.resumeWithException(Throwable(clipPostException.toString()))
                }
            }
        }
    }

    fun buildWatermarkParam(
        importPath: String,
        authorId: String
    ): ClipPostInfo.ClipWatermarkParam {
        // For example, /a/b/clip.mp4 gives the directory /a/b/, the name clip, the extension .mp4
        // and the output /a/b/clip_wm.mp4. A path without a dot after its last slash makes
        // substring throw.
        val filePath = importPath.substring(0, importPath.lastIndexOf("/") + 1)
        val fileName = importPath.substring(
            importPath.lastIndexOf("/") + 1, importPath.lastIndexOf(".")
        )
        val extension = importPath.substring(importPath.lastIndexOf("."))
        val watermarkFileName = "${fileName}_wm"
        val watermarkPath = "$filePath$watermarkFileName$extension"
        // The logo is copied into the export directory, which ends with a slash as
        // copyWatermarkLogo needs.
        val logoPath = copyWatermarkLogo(MainAppLike.app, filePath)
        // The watermark text comes from the app_watermark string resource, formatted with the
        // author id.
        val clipWatermark = ClipWatermark(logoPath, MainAppLike.app.getString(R.string.app_watermark, authorId)).apply {
            addAnimation(
                WatermarkAnimation(
                    ClipConstant.WatermarkPosition.RIGHT_BOTTOM,
                    Double.MAX_VALUE
                ).apply {
                    // Placed at the bottom right, scaled to 0.8 in both directions, with its
                    // content left-aligned.
                    setScale(0.8, 0.8)
                })
            watermarkContentAlign = ClipConstant.WatermarkContentAlign.LEFT
        }
        val watermarkParam = ClipPostInfo.ClipWatermarkParam.buildWatermark(
            listOf(clipWatermark), watermarkPath
        )
        return watermarkParam
    }

    /**
     * 将水印 logo 从 assets 拷贝到目录下，返回 logo 路径
     * @param context Context
     * @param fileDir String
     * @return String
     */
    fun copyWatermarkLogo(context: Context, fileDir: String): String {
        // fileDir is concatenated directly, so it must end with a separator. An existing logo file
        // is reused and never refreshed.
        val logoPath = fileDir + "logo.png"
        if (!File(logoPath).exists()) {
            try {
                // Copies the asset in 1024-byte chunks until read returns -1.
                SplitAssetHelper.open(context.assets, "ic_logo_watermark.png").use { input ->
                    FileOutputStream(logoPath).use { output ->
                        val buffer = ByteArray(1024)
                        var read = input.read(buffer)
                        while (read != -1) {
                            output.write(buffer, 0, read)
                            read = input.read(buffer)
                        }
                        output.flush()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Both streams are already closed here. The partial file is deleted so the next
                // call copies again, and the exception is rethrown to the caller.
                File(logoPath).delete()
                throw e
            }
        }
        return logoPath
    }

    fun postEvent(craftId: Long, sessionId: String, event: PublishEvent) {
        // Events for a craft and session no longer active in PublishTaskStore are dropped
        // silently, including progress from an upload still running.
        if (PublishTaskStore.isActive(craftId, sessionId)) {
            EventBus.instance.post(event)
        }
    }
}
