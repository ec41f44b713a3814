/*
 * Turns each comment operation into a POST request and exposes the result as an RxJava Observable.
 * Every request method builds a string-to-string parameter map, appends ztExtraContent through
 * addZtExtraContent, and hands the map to doPost. doPost wraps the callback-based
 * ApiRequestDelegator call in an Observable that emits one parsed response and then completes, or
 * else emits an error. Those methods subscribe on the io scheduler and observe on the Android main
 * thread, and the like, cancel-like, delete and report calls replace their empty response with the
 * constant 1. Picture upload takes its own path: a multipart form, per-file progress items, and a
 * requester built for each call. The class is abstract, so a subclass supplies subBiz, which
 * selects the requester on every request.
 */
package com.kwai.middleware.impnet

import android.text.TextUtils

import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.network.EmptyResponse
import com.kwai.middleware.azeroth.utils.Callback
import com.kwai.middleware.azeroth.utils.CommonUtils
import com.kwai.middleware.bizbase.ApiRequestDelegator
import com.kwai.middleware.imp.CommentApiService
import com.kwai.middleware.imp.model.CommentAddResponse
import com.kwai.middleware.imp.model.CommentCountResponse
import com.kwai.middleware.imp.model.CommentListResponse
import com.kwai.middleware.imp.model.CommentPicture
import com.kwai.middleware.imp.model.StickyResult
import com.kwai.middleware.imp.model.SubCommentListResponse
import com.kwai.middleware.imp.model.UploadPicturesResponse
import com.kwai.middleware.imp.model.UploadResult

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody

import java.io.File
import java.util.Collections
import java.util.HashMap

internal abstract class CommentApiServiceImpl : CommentApiService {

    companion object {}

    /**
     * Created on the first request and then shared by every doPost call of this instance; the
     * requester for subBiz is fetched from it on each call.
     */
    private val mApiRequester by lazy { ApiRequestDelegator("comment", "") }

    /**
     * Set to true by the first uploadPictures subscription that adds TimeoutInterceptor; after
     * that, later upload builders are built without adding it again.
     */
    private var addedTimeoutInterceptor = false

    /**
     * Shared by every request except the upload: sends params with a POST to apiPath and parses
     * the reply as detailType.
     */
    private fun <T> doPost(apiPath: String,
                           params: Map<String, String>,
                           detailType: Class<T>): Observable<T> {
        // Observable.create defers the request until subscription, so nothing is sent when a
        // public method returns, and each new subscription sends the request again.
        return Observable.create(ObservableOnSubscribe<T> { emitter ->
            mApiRequester.get(subBiz)
                .doRequest("POST",
                        apiPath,
                        Collections.emptyMap(),
                        HashMap<String, String>(),
                        params,
                        detailType,
                        object : Callback<T> {
                            // A null throwable is replaced so that the emitter always receives a
                            // non-null error.
                            override fun onFailure(throwable: Throwable?) {
                                emitter.onError(throwable
                                        ?: IllegalStateException("failure but throwable null."))

                            }

                            // A non-null response yields exactly one onNext followed by
                            // onComplete; a null one becomes an error, so downstream map calls
                            // never see null.
                            override fun onSuccess(response: T?) {
                                if (response != null) {
                                    emitter.onNext(response)
                                    emitter.onComplete()
                                } else {
                                    emitter.onError(NullPointerException("response is null."))
                                }
                            }

                        })
        })
    }

    /**
     * Sends the same "add" request as replyComment, with replyToCommentId null so that key is left
     * out of the map.
     */
    override fun addComment(objectId: String,
                            content: String,
                            extParams: String?,
                            ztExtParams: MutableMap<String, Any>?,
                            ztExtraContent: MutableMap<String, Any>?): Observable<CommentAddResponse> {
        return replyComment(objectId,
                content,
                null,
                extParams,
                ztExtParams,
                ztExtraContent);
    }

    override fun cancelLikeComment(commentId: String,
                                   ztExtraContent: MutableMap<String, Any>?): Observable<Int> {
        // ztExtraContent is merged after the fixed keys, under its own "ztExtraContent" key, and
        // only when it is non-empty.
        return HashMap<String, String>().apply {
            put("commentId", commentId)
            addZtExtraContent(ztExtraContent)
        }.let {
            // EmptyResponse carries no data, so success is reported as 1; failures still arrive
            // through onError and never as another number.
            doPost("cancelLike", it, EmptyResponse::class.java)
        }.map {
            1
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun countAllComments(objectId: String,
                                  ztExtraContent: MutableMap<String, Any>?): Observable<CommentCountResponse> {
        return HashMap<String, String>().apply {
            put("objectId", objectId)
            addZtExtraContent(ztExtraContent)
        }.let {
            doPost("count", it, CommentCountResponse::class.java)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteComment(commentId: String,
                               ztExtraContent: MutableMap<String, Any>?): Observable<Int> {
        return HashMap<String, String>().apply {
            put("commentId", commentId)
            addZtExtraContent(ztExtraContent)
        }.let {
            doPost("delete", it, EmptyResponse::class.java)
        }.map {
            1
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCommentList(objectId: String,
                                pcursor: String?,
                                ztExtraContent: MutableMap<String, Any>?): Observable<CommentListResponse> {
        return HashMap<String, String>().apply {
            put("objectId", objectId)
            // With a null pcursor the key is omitted rather than sent empty.
            pcursor?.let {
                put("pcursor", it)
            }
            addZtExtraContent(ztExtraContent)
        }.let {
            doPost("list", it, CommentListResponse::class.java)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSubCommentList(objectId: String,
                                   rootCommentId: String,
                                   pcursor: String?,
                                   ztExtraContent: MutableMap<String, Any>?): Observable<SubCommentListResponse> {
        return HashMap<String, String>().apply {
            put("objectId", objectId)
            put("rootCommentId", rootCommentId)
            pcursor?.let {
                put("pcursor", it)
            }
            addZtExtraContent(ztExtraContent)
        }.let {
            doPost("sublist", it, SubCommentListResponse::class.java)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun likeComment(commentId: String,
                             ztExtraContent: MutableMap<String, Any>?): Observable<Int> {
        return HashMap<String, String>().apply {
            put("commentId", commentId)
            addZtExtraContent(ztExtraContent)
        }.let {
            doPost("like", it, EmptyResponse::class.java)
        }.map {
            1
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun locateCommentList(objectId: String,
                                   commentId: String,
                                   ztExtraContent: MutableMap<String, Any>?): Observable<CommentListResponse> {
        return HashMap<String, String>().apply {
            put("objectId", objectId)
            put("commentId", commentId)
            addZtExtraContent(ztExtraContent)
        }.let {
            doPost("locate", it, CommentListResponse::class.java)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds the map in steps: the required objectId and content first, then each optional value
     * only when it is non-null.
     */
    override fun replyComment(objectId: String,
                              content: String,
                              replyToCommentId: String?,
                              extParams: String?,
                              ztExtParams: MutableMap<String, Any>?,
                              ztExtraContent: MutableMap<String, Any>?): Observable<CommentAddResponse> {
        val map = HashMap<String, String>().apply {
            put("objectId", objectId)
            put("content", content)
        }
        replyToCommentId?.let {
            map["replyToCommentId"] = it
        }
        extParams?.let {
            map["extParams"] = it
        }
        // Parameters must be strings, so this map is sent as one JSON string; for example, a map
        // of "a" to 1 becomes {"a":1}.
        ztExtParams?.let {
            val json = CommonUtils.GSON.toJson(it)
            map["ztExtParams"] = json
        }
        map.addZtExtraContent(ztExtraContent)
        return doPost("add",
                map,
                CommentAddResponse::class.java).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun reportComment(refer: String?,
                               prerefer: String?,
                               reason: String?,
                               commentId: String,
                               detail: String?,
                               ztExtraContent: MutableMap<String, Any>?): Observable<Int> {
        // Only commentId is required; refer, prerefer, reason and detail are each added only when
        // non-null.
        val map = HashMap<String, String>().apply {
            put("commentId", commentId)
        }
        refer?.let {
            map["refer"] = it
        }
        prerefer?.let {
            map["prerefer"] = it
        }
        reason?.let {
            map["reason"] = it
        }
        detail?.let {
            map["detail"] = it
        }
        map.addZtExtraContent(ztExtraContent)
        return doPost("report",
                map,
                EmptyResponse::class.java).map {
            1
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun stickyComments(objectId: String,
                                commentIds: MutableList<String>,
                                ztExtraContent: MutableMap<String, Any>?): Observable<StickyResult> {
        return HashMap<String, String>().apply {
            put("objectId", objectId)
            // The IDs are joined into one comma-separated value; for example, ["7", "9"] becomes
            // "7,9".
            put("commentIds", TextUtils.join(",", commentIds))
            addZtExtraContent(ztExtraContent)
        }.let {
            doPost("updateStickyComments", it, StickyResult::class.java)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits UploadResult progress items from each file's progress callback, then one final item
     * that holds the uploaded picture list. No schedulers are applied here, so the request setup
     * runs on the subscribing thread.
     */
    override fun uploadPictures(files: MutableList<File>,
                                ztExtraContext: MutableMap<String, Any>?): Observable<UploadResult<List<CommentPicture>>> {
        return Observable.create {
            // ztExtraContext is serialized without the null-or-empty check that addZtExtraContent
            // applies, so this form part is always present.
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("ztExtraContext", CommonUtils.GSON.toJson(ztExtraContext))
            for (file in files) {
                // Every file's callback feeds the same emitter, and each progress item is tagged
                // with its File, current and total.
                builder.addFormDataPart("files", file.name, HttpUtil.createProgressBody(HttpUtil.getMimeTypeFromFileName(file.name), file, object : KwaiProgressCallback {
                    override fun onProgress(total: Long, current: Long) {
                        it.onNext(UploadResult(file, current, total))
                    }
                }))
            }
            // write timeout grows with the number of files being uploaded
            val params = HashMap<String, String>().apply {
                // Example: 3 files give 3 * 30 * 1000 = 90000, and an empty list gives 0.
                put("writeTimeout", (files.size * 30 * 1000).toString())
            }
            // A fresh requester builder is made for each upload, separate from the mApiRequester
            // used by doPost.
            val builderForApi = Azeroth.get().newApiRequesterBuilder("comment")
            // Only the first upload adds TimeoutInterceptor to its OkHttp client builder; the flag
            // stops later builders from adding it.
            if (!addedTimeoutInterceptor) {
                builderForApi.getOkHttpClientBuilder().addInterceptor(TimeoutInterceptor())
                addedTimeoutInterceptor = true
            }
            // Main-thread observation is turned off on the requester, and the returned Observable
            // has no observeOn of its own.
            builderForApi.setSubBiz(subBiz)
                    .setObserveOnMainThread(false)
                    .build()
                    .doPostRequest("uploadPicture",
                            params,
                            null,
                            builder.build(),
                            UploadPicturesResponse::class.java,
                            object : Callback<UploadPicturesResponse> {
                                // A null throwable becomes a RuntimeException so that onError
                                // always gets a value.
                                override fun onFailure(throwable: Throwable?) {
                                    it.onError(throwable ?: RuntimeException("Unknown error."))
                                }

                                override fun onSuccess(result: UploadPicturesResponse?) {
                                    // A null result, null mPics or an empty list all end as an
                                    // error; reaching the else branch means result and mPics are
                                    // non-null.
                                    if (result?.mPics.isNullOrEmpty()) {
                                        it.onError(IllegalArgumentException("Empty result."))
                                    } else {
                                        // The final item carries the picture list, and onComplete
                                        // then ends the stream.
                                        it.onNext(UploadResult(result!!.mPics))
                                        it.onComplete()
                                    }
                                }

                            })
        }
    }
}
