/*
 * Holds the state of a feedback form as LiveData and sends network requests through suspend
 * functions that are assigned from outside. Each request method runs only when its function
 * property is set. It passes that function to requestApi along with callbacks for data, error
 * message, error body and empty response. loadFields is the only request whose callbacks write
 * results, into apiFields and errorMessage. The upload path calls fetchSignature, then
 * uploadClipMedia, which suspends until ClipUploadListener resumes it with an upload token or an
 * exception.
 */
package app.feedback.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.VideoSignatureApi
import app.api.requestApi
import app.base.FeatureConfig.AppEnvironment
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
import com.velbeno.gifshow.models.QMedia
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class FeedbackViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * These request functions are nullable and assigned by the caller. While one is null, the
     * method that uses it does nothing: no request is sent and no LiveData changes.
     */
    var addTaskFn: (suspend (HashMap<String, String>) -> retrofit2.Response<AddTaskResp>)? = null

    var getUrlFn: (suspend (HashMap<String, String>) -> retrofit2.Response<GetUrlResp>)? = null

    var getTokenFn: (suspend (HashMap<String, String>) -> retrofit2.Response<GetTokenResp>)? = null

    var refreshTokenFn: (suspend (HashMap<String, String>) -> retrofit2.Response<RefreshTokenResp>)? = null

    var getFieldsFn: (suspend (HashMap<String, String>) -> retrofit2.Response<GetFieldsResp>)? = null

    var getProjectConfigFn: (suspend (HashMap<String, String>) -> retrofit2.Response<GetProjectConfigResp>)? = null


    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val uploadId = MutableLiveData<String>()
    val statusText = MutableLiveData<String>()
    val progressText = MutableLiveData<String>()

    val loading = MutableLiveData<Boolean>()
    val hint = MutableLiveData<String>()

    val subtitle = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String?>()
    val coverUrl = MutableLiveData<String?>()
    val selectedMedia = MutableLiveData<ArrayList<QMedia>>()
    val mediaList = MutableLiveData<ArrayList<QMedia>>()
    val submitText = MutableLiveData<String>()
    val fieldLabel = MutableLiveData<String>()

    val types = MutableLiveData<List<TypeModel>>()
    val sections = MutableLiveData<List<SectionModel>>()
    val priorities = MutableLiveData<List<PriorityModel>>()
    val uploadToken = MutableLiveData<String>()
    /**
     * These are plain lists, not LiveData, so changing them does not notify any observer.
     */
    var selectedTags = ArrayList<String>()
    val uploadIds = ArrayList<String>()

    val tags = MutableLiveData<List<String>>()
    val tagNames = MutableLiveData<List<String>>()

    val tokenInfo = MutableLiveData<TokenServiceRespModel>()
    val apiFields = MutableLiveData<List<ApiFieldModel>>()


    // 常量
    val imageType = "image"
    val videoType = "video"

    /**
     * 刷新token
     */


    fun refreshToken( ) {
        refreshTokenFn?.let { fn ->
            requestApi(
                requestFlow = fn,
                onData = { _ ->
                },
                onErrorMessage = { _ ->
                },
                onErrorBody = { _ ->
                },
                onEmptyResponse = {
                }
            )
        }
    }


    fun addTask() {
        addTaskFn?.let { fn ->
            requestApi(
                requestFlow = fn,
                onData = { _ ->
                },

                onErrorMessage = { _ ->
                },
                onErrorBody = { _ ->
                },
                onEmptyResponse = {

                }
            )
        }
    }


    fun submit() {
        viewModelScope.launch {
        }
    }


    /**
     * 请求token
     */
    fun requestToken() {
        getTokenFn?.let { fn ->
            requestApi(
                requestFlow = fn,
                onData = { _ ->
                },

                onErrorMessage = { _ ->
                },
                onErrorBody = { _ ->
                },
                onEmptyResponse = {

                }
            )
        }
    }

    /**
     * 加载字段数据
     */
    fun loadFields() {
        // onData receives the whole retrofit Response. A null body skips every branch, so
        // apiFields and errorMessage keep their previous values.
        getFieldsFn?.let { fn ->
            requestApi(
                requestFlow = fn,
                onData = { response ->

                    // 处理不同的响应状态码
                    response.body()?.let { body ->
                        when (body.code) {
                            // A body with a null code is treated like a null body: nothing is
                            // published.
                            null -> {
                            }
                            0 -> { // 请求成功

                                // Only code 0 with non-null data replaces apiFields. If code is 0
                                // but data is null, the old list stays.
                                body.data?.let { fields ->
                                    apiFields.value = fields

                                }
                            }
                            else -> { // 其他状态码
                                // For code 5 with message "bad" the text is "Error：code【5】bad". A
                                // null message gives the generic text whatever the code is.
                                val errorMsg = body.message?.let {
                                    "Error：code【${body.code}】$it"
                                } ?: "Error：未知错误"
                                errorMessage.value = errorMsg

                            }
                        }
                    }
                },
                onErrorMessage = { _ ->
                    // 处理错误消息
                    errorMessage.value = "Error：未知错误"

                },
                onErrorBody = { errorBody ->
                    // 处理错误体
                    errorMessage.value = errorBody?.errorBody()?.string()

                },
                onEmptyResponse = {
                }
            )
        }
    }

    /**
     * 加载项目配置
     */
    fun loadProjectConfig(refresh: Boolean?) {
        getProjectConfigFn?.let { fn ->
            requestApi(
                requestFlow = fn,
                onData = { _ ->
                },
                onErrorMessage = { _ ->
                },
                onErrorBody = { _ ->
                },
                onEmptyResponse = {
                }
            )
        }
    }

    /**
     * Initializes the ClipPostManager singleton with the app context on every call, then queues
     * one post. The coroutine stays suspended until a ClipUploadListener callback resumes it. If
     * taskId is null, the `!!` throws NullPointerException before anything is queued, and that
     * exception reaches the caller.
     */
    suspend fun uploadClipMedia(taskId: String?, filePath: String?, signature: String?): String = suspendCoroutine { continuation ->
        ClipPostManager.getInstance().init(MainAppLike.appContext())

        // filePath becomes an editor project through EditorSdk2Utils.createProjectWithFile. The
        // signature is wrapped by buildMediaCloudUploadInfo. The device id comes from
        // AppEnvironment.
        val info = ClipPostInfo(
            taskId!!,
            AppEnvironment.deviceId(MainAppLike.appContext()),
            null,
            EditorSdk2Utils.createProjectWithFile(filePath),
            null,
            1,
            ClipPostInfo.ClipUploadInfo.buildMediaCloudUploadInfo(signature),
            0
        )

        // Each call gets its own listener, bound to this call's continuation. If the manager never
        // calls back, the caller never resumes.
        ClipPostManager.getInstance().add(info, ClipUploadListener(continuation))
    }

    /**
     * The signature is fetched first, so a signature failure throws before any upload is queued.
     * The returned string is the upload token from ClipUploadListener.
     */
    suspend fun uploadFile(filePath: String?, taskId: String?): String {
        val signature = fetchSignature()
        return uploadClipMedia(taskId, filePath, signature)
    }

    /**
     * Throws a plain Throwable with the same message in two cases: a non-2xx response, or a 2xx
     * response whose body or signature is null.
     */
    suspend fun fetchSignature(): String {
        val response = VideoSignatureApi.getVideoSignatureService().getVideoSignature()
        if (!response.isSuccessful) {
            throw Throwable("get signature failed")
        }

        return response.body()?.signature ?: throw Throwable("get signature failed")
    }

    /**
     * Turns the manager's callbacks into one result for a single continuation. The resumed flag
     * stops onStatusChange from resuming it a second time, which Continuation does not allow.
     */
    class ClipUploadListener(val continuation: Continuation<String>): ClipPostListener {
        private var resumed = false
        override fun onProgress(taskId: String?, progress: Double, type: Double, extra: Double) {
            Timber.tag("LabMessage").i("File process $taskId $progress $type $extra")
        }

        override fun onStatusChange(
            taskId: String?,
            postStatus: ClipPostStatus?,
            postResult: ClipPostResult?,
            exception: ClipPostException?
        ) {
            Timber.tag("LabMessage").i("onStatusChange $taskId $postStatus $postResult $exception")
            // Once a result or exception has been delivered, later status changes are only logged.
            if (resumed) return
            if (exception != null) {
                // An exception is checked before the status, so it wins even if the same callback
                // also reports finished statuses. Its toString() becomes the Throwable message.
                continuation.resumeWithException(Throwable(exception.toString()))
                resumed = true
                return
            }

            // A null status leaves the continuation pending until a later callback.
            if (postStatus == null) return
            // 编码与上传状态都为 3 时才取上传 token
            if (postStatus.encodeStatus == 3 && postStatus.uploadStatus == 3) {
                // If both statuses match but the result or its token is null, this returns without
                // resuming. The caller keeps waiting for another callback.
                val uploadToken = postResult?.uploadToken ?: return
                continuation.resume(uploadToken)
                resumed = true
            }
        }

        override fun onCancel(taskId: String?) {
            Timber.tag("LabMessage").i("cancel $taskId")
            // A cancel reaches the uploadFile caller as a Throwable with this message.
            continuation.resumeWithException(Throwable("compress upload canceled"))
        }
    }

    /**
     * Runs on the Dispatchers.IO dispatcher. For uploadId 42 the params are {"upload_id": "42"}. If
     * getUrlFn is unset or a() is null, the result is the literal "no one" rather than an
     * exception.
     */
    suspend fun queryUploadStatus(uploadId: Int): String = withContext(Dispatchers.IO) {
        val params = hashMapOf("upload_id" to uploadId.toString())
        // The whole response body is returned through its toString(), not one chosen field. A null
        // body also falls back to "no one".
        getUrlFn?.invoke(params)?.body()?.toString() ?: "no one"
    }
}
