package com.zensarel.hlg.helper

import android.content.Context
import app.account.BaseApi
import com.zensarel.hlg.ui.components.dialog.LikeCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Records a finished download of a post's medium with the server (who downloaded whose work, and
 * which kind of medium); the listener hears on the main thread whether the server took it.
 */
object PublishViewModel {
    interface DownloadRecordApi {
        @FormUrlEncoded
        @POST("miniapp/feed/v1/download/record")
        suspend fun record(
            @Field("url") url: String,
            @Field("authorId") authorId: String?,
            @Field("mediaType") mediaType: Int
        ): Response<ResponseBody>
    }

    fun reportDownload(context: Context, downloadUrl: String, authorId: String?, mediaType: Int, listener: LikeCallbackListener) {
        MainScope().launch {
            val ok = try {
                withContext(Dispatchers.IO) {
                    BaseApi.retrofitInstance.create(DownloadRecordApi::class.java).record(downloadUrl, authorId, mediaType).isSuccessful
                }
            } catch (e: Exception) {
                false
            }
            if (ok) listener.onSuccess() else listener.onFailure()
        }
    }
}
