/*
 * Uploads a local image file, suspending on the IO dispatcher until UploadListener resumes the
 * continuation with a String.
 */
package app.api

import android.content.Context
import com.kwai.video.ksuploaderkit.KSFileUploaderKit
import com.kwai.video.ksuploaderkit.KSFileUploaderKitConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

object UploadApi {
    // 上传图片
    // 挂起直到上传回调返回结果
    suspend fun uploadImage(context: Context, path: String) : String {
        // Setup runs on the IO dispatcher; if the listener never resumes, uploadImage never
        // returns.
        return withContext(Dispatchers.IO){
            suspendCoroutine<String> { continuation ->
                val config = KSFileUploaderKitConfig(path, "1", false)
                // Each call builds its own uploader and listener.
                val uploader = KSFileUploaderKit(context, config, RickonNetAgent())
                uploader.setEventListener(UploadListener(continuation, ImageUploadJob(context)))
                uploader.startUpload()
            }
        }
    }
}
