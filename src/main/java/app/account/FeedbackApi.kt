/*
 * Posts a local file and a text tag as one multipart request and returns the raw Retrofit
 * Response, so callers check its status themselves. instance() builds the service from the task
 * Retrofit instance, and fetchUploadUrl wraps the path and tag into parts before calling it.
 */
package app.account

import com.zensarel.hlg.model.openApi.extra.GetUrlResp
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.io.File

/**
 * Uploads a feedback attachment to the team's tracker and answers the address it is kept under.
 */
class FeedbackApi private constructor(private val service: Service) {
    interface Service {
        @Multipart
        @POST("pm/api/no-ba/external/file/upload")
        suspend fun upload(@Part file: MultipartBody.Part, @Part("tag") tag: RequestBody): Response<GetUrlResp>
    }

    suspend fun fetchUploadUrl(path: String, tag: String): Response<GetUrlResp> {
        val file = File(path)
        // The file is read only when the body is written during the call, so a missing path fails
        // there rather than here. Every file goes out as octet-stream under the part name file.
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
        return service.upload(part, tag.toRequestBody())
    }

    companion object {
        /**
         * Each call builds a new FeedbackApi and service proxy; nothing is cached.
         */
        fun instance() = FeedbackApi(BaseApi.getTaskRetrofitInstance().create(Service::class.java))
    }
}
