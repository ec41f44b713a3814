/*
 * Runs a set of request functions that the caller supplies and publishes each outcome through
 * MutableLiveData fields, covering task submission, token fetch and refresh, field lists and
 * project configuration. Each request method does nothing until its setter has stored a function,
 * and it then splits the response into a success value or an error string. Media upload runs in
 * two stages: uploadFiles compresses images and uploads videos, keeping imageUrls and mediaTypes
 * parallel, and fetchUrl(index) then reads mediaTypes to sort each returned url into selectedPaths
 * or selectedVideoPaths. For that reason uploadFiles has to finish before fetchUrl is called.
 */
package app.reviewstate

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.kwai.video.clipkit.ClipKitUtils
import com.kwai.video.clipkit.post.ClipPostException
import com.kwai.video.clipkit.post.ClipPostInfo
import com.kwai.video.clipkit.post.ClipPostListener
import com.kwai.video.clipkit.post.ClipPostManager
import com.kwai.video.clipkit.post.ClipPostResult
import com.kwai.video.clipkit.post.ClipPostStatus
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.model.openApi.extra.GetUrlResp
import com.zensarel.hlg.model.openApi.team.AddTaskResp
import com.zensarel.hlg.model.openApi.team.ApiFieldModel
import com.zensarel.hlg.model.openApi.team.GetFieldsResp
import com.zensarel.hlg.model.openApi.team.GetProjectConfigResp
import com.zensarel.hlg.model.openApi.team.PriorityModel
import com.zensarel.hlg.model.openApi.team.SectionModel
import com.zensarel.hlg.model.openApi.team.TypeModel
import com.zensarel.hlg.model.openApi.token.GetTokenResp
import com.zensarel.hlg.model.openApi.token.RefreshTokenResp
import com.zensarel.hlg.model.openApi.token.TokenServiceRespModel
import com.velbeno.gifshow.album.vm.viewdata.DataType
import com.velbeno.gifshow.models.QMedia

import app.account.ImageCompressor
import app.api.VideoSignatureApi
import app.api.requestApi
import app.base.FeatureConfig.AppEnvironment

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response as A

import timber.log.Timber

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FeedbackViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each of these is null until its setter is called. While it is null, the matching request
     * method is a no-op, except fetchUrl, which returns an empty url.
     */
    private var addTaskFunction: (suspend (HashMap<String, String>?) -> A<AddTaskResp>)? = null
    private var getUrlFunction: (suspend (HashMap<String, String>?) -> A<GetUrlResp>)? = null
    private var getTokenFunction: (suspend (HashMap<String, String>?) -> A<GetTokenResp>)? = null
    private var refreshTokenFunction: (suspend (HashMap<String, String>?) -> A<RefreshTokenResp>)? = null
    private var getFieldsFunction: (suspend (HashMap<String, String>?) -> A<GetFieldsResp>)? = null
    private var projectConfigFunction: (suspend (HashMap<String, String>?) -> A<GetProjectConfigResp>)? = null

    /**
     * Nothing is published when the body or its code is null, so observers hear from this call
     * only on code 0, a non-zero code, failure or crash.
     */
    fun submitFeedback() {
        addTaskFunction?.let { function ->
            requestApi(
                block = function,
                success = { response ->
                    val body = response.body()
                    body?.let { taskResp ->
                        taskResp.code?.let { code ->
                            if (code == 0) {
                                // submitResult is set first and then read back for the message, so
                                // a task id of 123 gives urlText "提交成功！【123】". A null task id
                                // shows as "null" in that text.
                                submitResult.value = taskResp.task?.taskId
                                urlText.value = "提交成功！【${submitResult.value}】"
                            } else {
                                // A non-zero code with a message becomes, for example,
                                // "Error：code【5】msg". Without a message, the generic error text is
                                // used.
                                taskResp.message?.let {
                                    addTaskError.value = "Error：code【${taskResp.code}】$it"
                                } ?: run {
                                    addTaskError.value = "Error：未知错误"
                                }
                            }
                        }
                    }
                },
                failure = { addTaskError.value = it?.errorBody()?.string() },
                crash = { addTaskError.value = "Error：未知错误" },
                finally = { }
            )
        }
    }

    /**
     * This shares tokenData with fetchOpenApiToken, so whichever of the two succeeds last decides
     * the value observers see.
     */
    fun refreshToken() {
        refreshTokenFunction?.let { function ->
            requestApi(
                block = function,
                success = { response ->
                    val body = response.body()
                    body?.let { tokenResp ->
                        tokenResp.code?.let { code ->
                            if (code == 0) {
                                // A code-0 reply that has no token data reports to tokenError, not
                                // refreshError.
                                tokenResp.tokenData?.let { tokenData.value = it } ?: run {
                                    tokenError.value = "Error：未知错误"
                                }
                            } else if (code != 40047) {
                                tokenResp.message?.let {
                                    refreshError.value = "Error：code【${tokenResp.code}】$it"
                                } ?: run {
                                    refreshError.value = "Error：未知错误"
                                }
                            } else {
                                // Code 40047 is not reported as an error. It sets loadingFlag to
                                // true and leaves tokenData unchanged.
                                loadingFlag.value = true
                            }
                        }
                    }
                },
                failure = {
                    refreshError.value = it?.errorBody()?.string()
                },
                crash = {
                    refreshError.value = "Error：未知错误"
                },
                finally = { }
            )
        }
    }

    /**
     * Every error path writes to fieldsError. Success only replaces apiFields when the reply
     * includes a field list.
     */
    fun fetchFields() {
        getFieldsFunction?.let { function ->
            requestApi(
                block = function,
                success = { response ->
                    val body = response.body()
                    body?.let { fieldsResp ->
                        fieldsResp.code?.let { code ->
                            if (code == 0) {
                                // A code-0 reply whose fields are null changes nothing and raises
                                // no error.
                                fieldsResp.fields?.let { apiFields.value = it }
                            } else {
                                fieldsResp.message?.let {
                                    fieldsError.value = "Error：code【${fieldsResp.code}】$it"
                                } ?: run {
                                    fieldsError.value = "Error：未知错误"
                                }
                            }
                        }
                    }
                },
                failure = { fieldsError.value = it?.errorBody()?.string() },
                crash = { fieldsError.value = "Error：未知错误" },
                finally = { }
            )
        }
    }

    /**
     * Unlike refreshToken, every non-zero code is reported here, and all errors go to tokenError.
     */
    fun fetchOpenApiToken() {
        getTokenFunction?.let { function ->
            requestApi(
                block = function,
                success = { response ->
                    val body = response.body()
                    body?.let { tokenResp ->
                        tokenResp.code?.let { code ->
                            if (code == 0) {
                                tokenResp.tokenData?.let { tokenData.value = it } ?: run {
                                    tokenError.value = "Error：未知错误"
                                }
                            } else {
                                tokenResp.message?.let {
                                    tokenError.value = "Error：code【${tokenResp.code}】$it"
                                } ?: run {
                                    tokenError.value = "Error：未知错误"
                                }
                            }
                        }
                    }
                },
                failure = { tokenError.value = it?.errorBody()?.string() },
                crash = { tokenError.value = "Error：未知错误" },
                finally = { }
            )
        }
    }

    /**
     * Holds the urls that fetchUrl returned for items tagged imageTag. uploadFiles replaces it
     * with an empty list.
     */
    var selectedPaths: ArrayList<String> = ArrayList()
    /**
     * Holds the urls that fetchUrl returned for items tagged videoTag.
     */
    var selectedVideoPaths: ArrayList<String> = ArrayList()

    /**
     * Fetches a fresh signature and then uploads the file at path through uploadVideoClip. The
     * result is the upload token, and any exception from either step passes to the caller.
     */
    suspend fun uploadImage(path: String, sessionId: String): String {
        val token = getVideoSignature()
        return uploadVideoClip(sessionId, path, token)
    }

    /**
     * Items are processed one after another inside viewModelScope, and each video upload suspends
     * until its listener resumes. Only after the whole list is done are imageUrls and mediaTypes
     * published.
     */
    fun uploadFiles() {
        viewModelScope.launch {
            val paths = ArrayList<String>()
            val types = ArrayList<String>()
            try {
                // Both URL lists are reset here. fetchUrl appends URLs to them again after
                // the upload.
                selectedPaths = ArrayList()
                selectedVideoPaths = ArrayList()

                // When mediaList is null, both published lists are empty. For [IMAGE, VIDEO that
                // fails, IMAGE], paths gets two entries and types becomes [image, image].
                mediaList.value?.forEachIndexed { index, media ->
                    try {
                        when (media.dataType) {
                            DataType.IMAGE -> {
                                // Images are not uploaded at this point. The string stored for
                                // them is whatever ImageCompressor.compress returns for the local
                                // path.
                                val path = ImageCompressor.compress(getApplication<Application>(), media.path)
                                // Path and type are appended together so imageUrls and
                                // mediaTypes stay parallel, which fetchUrl relies on.
                                paths.add(path)
                                types.add(imageTag)
                            }
                            DataType.VIDEO -> {
                                // Each video gets its own session id. The value stored is the
                                // upload token that uploadVideoClip resolves with.
                                val path = uploadImage(media.path, ClipKitUtils.createSessionId())
                                paths.add(path)
                                types.add(videoTag)
                            }
                            else -> {
                                // do nothing.
                            }
                        }
                    } catch (ex: Exception) {
                        // a media item that fails is skipped
                    }
                }
                imageUrls.value = paths
                mediaTypes.value = types
            } catch (ex: Throwable) {
                // This catches only what escapes the per-item catch, and it leaves imageUrls and
                // mediaTypes as they were before the call.
                uploadError.value = ex.message
            }
        }
    }

    /**
     * loadAll must not be null, because it is unwrapped with !! once a code-0 reply with matters
     * arrives.
     */
    fun loadProjectConfig(loadAll: Boolean?) {
        projectConfigFunction?.let { function ->
            requestApi(
                block = function,
                success = { response ->
                    val body = response.body()
                    body?.let { configResp ->
                        configResp.code?.let { code ->
                            if (code == 0) {
                                // A code-0 reply without matters publishes nothing, not even
                                // loadMessage.
                                configResp.matters?.let { config ->
                                    if (loadAll!!) {
                                        // A full load replaces the title, message, sections, types
                                        // and priorities together.
                                        projectTitle.value = config.title
                                        refreshMessage.value = config.message
                                        sectionList.value = config.sections
                                        typeList.value = config.types
                                        priorityList.value = config.priorities
                                    } else {
                                        // A partial load updates only sectionList and leaves the
                                        // other config values as they were.
                                        sectionList.value = config.sections
                                    }
                                    loadMessage.value = "load success！"
                                }
                            } else {
                                configResp.message?.let {
                                    projectError.value = "Error：code【${configResp.code}】$it"
                                } ?: run {
                                    projectError.value = "Error：未知错误"
                                }
                            }
                        }
                    }
                },
                failure = { projectError.value = it?.errorBody()?.string() },
                crash = { projectError.value = "Error：未知错误" },
                finally = { }
            )
        }
    }

    /**
     * Passing null here turns submitFeedback back into a no-op. The other setters below work the
     * same way for their own request methods.
     */
    fun setAddTaskFunction(p: (suspend (HashMap<String, String>?) -> A<AddTaskResp>)?) {
        addTaskFunction = p
    }

    val statusText = MutableLiveData<String>()
    val uploadError = MutableLiveData<String>()
    val projectError = MutableLiveData<String>()
    val tokenError = MutableLiveData<String>()
    val refreshError = MutableLiveData<String>()
    val loadingFlag = MutableLiveData<Boolean>()
    val loadMessage = MutableLiveData<String>()
    val addTaskError = MutableLiveData<String>()
    val fieldsError = MutableLiveData<String>()
    val urlText = MutableLiveData<String>()
    val mediaList = MutableLiveData<ArrayList<QMedia>>()
    val videoList = MutableLiveData<ArrayList<QMedia>>()
    val refreshMessage = MutableLiveData<String>()
    val projectTitle = MutableLiveData<String>()
    val typeList = MutableLiveData<List<TypeModel>>()
    val sectionList = MutableLiveData<List<SectionModel>>()
    val priorityList = MutableLiveData<List<PriorityModel>>()
    val submitResult = MutableLiveData<String>()
    val imageUrls = MutableLiveData<List<String>>()
    val mediaTypes = MutableLiveData<List<String>>()
    val tokenData = MutableLiveData<TokenServiceRespModel>()
    val apiFields = MutableLiveData<List<ApiFieldModel>>()
    /**
     * These are the exact strings uploadFiles writes into mediaTypes, and fetchUrl matches against
     * them, so the two must stay in step.
     */
    val imageTag = "image"
    val videoTag = "video"

    /**
     * index refers to a position in mediaTypes as last published by uploadFiles, and it must lie
     * within that list. When no url function is set, this returns an empty string at once.
     */
    suspend fun fetchUrl(index: Int): String = withContext(Dispatchers.IO) {
        suspendCoroutine<String> { continuation ->
            getUrlFunction?.let { function ->
                requestApi(
                    block = function,
                    success = { response ->
                        val body = response.body()
                        body?.let { result ->
                            result.url?.let { url ->
                                when (mediaTypes.value?.get(index)) {
                                    // For mediaTypes [image, video], fetchUrl(1) appends the url
                                    // to selectedVideoPaths. Any other tag, or a null list,
                                    // appends nothing but still returns the url.
                                    imageTag -> selectedPaths.add(url)
                                    videoTag -> selectedVideoPaths.add(url)
                                }
                                // The caller gets the url only when both the body and its url
                                // are non-null; otherwise it gets an empty one and the item is
                                // skipped.
                                continuation.resume(url)
                            }
                        } ?: continuation.resume("")
                    },
                    failure = {
                        uploadError.value = it?.errorBody()?.string()
                        continuation.resume("")
                    },
                    crash = {
                        uploadError.value = "Error：未知错误"
                        continuation.resume("")
                    },
                    finally = { }
                )
            } ?: continuation.resume("")
        }
    }

    /**
     * The service call completes before suspendCoroutine runs, so the continuation resumes at
     * once. A reply that fails or has no body throws a Throwable reading "get signature failed".
     */
    suspend fun getVideoSignature(): String {
        val result = VideoSignatureApi.getVideoSignatureService().getVideoSignature()
        return suspendCoroutine { continuation ->
            if (result.isSuccessful) {
                result.body()?.let {
                    continuation.resume(it.signature)
                } ?: continuation.resumeWithException(Throwable("get signature failed"))
            } else {
                continuation.resumeWithException(Throwable("get signature failed"))
            }
        }
    }

    /**
     * 视频压缩并上传，返回上传 token
     */
    suspend fun uploadVideoClip(sessionId: String, videoPath: String, videoSignature: String) : String = suspendCoroutine { continuation ->
        ClipPostManager.getInstance().init(MainAppLike.instance)
        // The device id, the project built from videoPath, and the upload info built from the
        // signature all go into the ClipPostInfo for this session.
        val deviceId = AppEnvironment.deviceId(MainAppLike.instance)
        val project = EditorSdk2Utils.createProjectWithFile(videoPath)
        val clipUploadInfo = ClipPostInfo.ClipUploadInfo.buildMediaCloudUploadInfo(videoSignature)
        val clipPostInfo = ClipPostInfo(sessionId, deviceId, null, project, null,
            1, clipUploadInfo, 0).apply {
            // The post info is set up fully before it is added, because ClipPostManager may start
            // work as soon as add is called.
            setForceCloseCape(true)
        }
        // The coroutine stays suspended until this listener resumes it, either with an upload
        // token or with an exception. If the listener never resumes, neither does uploadVideoClip.
        val listener = UploadListener(continuation)
        ClipPostManager.getInstance().add(clipPostInfo, listener)
    }

    fun setProjectConfigFunction(p: (suspend (HashMap<String, String>?) -> A<GetProjectConfigResp>)?) {
        projectConfigFunction = p
    }

    fun setUrlFunction(p: (suspend (HashMap<String, String>?) -> A<GetUrlResp>)?) {
        getUrlFunction = p
    }

    fun setFieldsFunction(p: (suspend (HashMap<String, String>?) -> A<GetFieldsResp>)?) {
        getFieldsFunction = p
    }

    fun setTokenFunction(p: (suspend (HashMap<String, String>?) -> A<GetTokenResp>)?) {
        getTokenFunction = p
    }

    fun setRefreshTokenFunction(p: (suspend (HashMap<String, String>?) -> A<RefreshTokenResp>)?) {
        refreshTokenFunction = p
    }

    /**
     * 上传状态回调
     */
    class UploadListener(
        private val continuation: Continuation<String>
    ) : ClipPostListener {
        /**
         * onStatusChange can fire many times for one session, and this flag stops it from resuming
         * the continuation a second time.
         */
        private var resumed = false
        /**
         * A cancel resumes the continuation with an exception, which the per-item catch in
         * uploadFiles then swallows.
         */
        override fun onCancel(sessionId: String) {
            Timber.tag("LabMessage").i("cancel $sessionId")
            continuation.resumeWithException(Throwable("compress upload canceled"))
        }

        /**
         * Progress is only logged. The continuation is left alone, and completion is detected in
         * onStatusChange.
         */
        override fun onProgress(sessionId: String, encodeProgress: Double, uploadProgress: Double,
                                finalUploadProgress: Double) {
            Timber.tag("LabMessage").i("File process $sessionId $encodeProgress $uploadProgress $finalUploadProgress")
        }

        override fun onStatusChange(sessionId: String, status: ClipPostStatus?, clipPostResult: ClipPostResult?, e: ClipPostException?) {
            Timber.tag("LabMessage").i("onStatusChange $sessionId $status $clipPostResult $e")
            // The first exception wins. Once resumed, later status changes are only logged.
            if (!resumed) {
                if (e != null) {
                    continuation.resumeWithException(Throwable(e.toString()))
                    resumed = true
                } else {
                    if (status != null) {
                        // Resuming happens only when both the encode status and the upload status
                        // equal 3. Every other combination leaves the coroutine waiting.
                        if (status.encodeStatus == 3 && status.uploadStatus == 3) {
                            // If both statuses are 3 but the token is null, resumed stays false,
                            // so a later callback can still deliver a token.
                            clipPostResult?.uploadToken?.let {
                                continuation.resume(it)
                                resumed = true
                            }
                        }
                    }
                }
            }
        }
    }
}
