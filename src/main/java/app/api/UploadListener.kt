/*
 * Connects the uploader kit's event listener to a coroutine that waits for an upload result
 * string. On completion it either saves the returned message through MediaFileHelper and resumes
 * with it, or calls MediaFileHelper.clear and fails with the numeric code as the exception
 * message.
 */
package app.api

import app.reporting.util.Logger
import app.media.file.MediaFileHelper
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UploadListener(
    val continuation: Continuation<String>,
    val params: ImageUploadJob,
) : KSUploaderKitEventListener {
    override fun onComplete(status: KSUploaderKitCommon.Status?, code: Int, message: String?) {
        Logger.tag("UploadApi").log("onComplete $status $code $message")
        // Success needs both a Success status and a non-empty message; for example, Success with
        // an empty message takes the failure branch.
        if (!message.isNullOrEmpty() && status == KSUploaderKitCommon.Status.Success) {
            MediaFileHelper.save(params.context, message)
            continuation.resume(message)
        } else {
            MediaFileHelper.clear(params.context)
            // The code becomes the exception message, so for example code 500 gives
            // Throwable("500").
            continuation.resumeWithException(Throwable(code.toString()))
        }
    }

    /**
     * Progress is only logged, and the continuation is left untouched.
     */
    override fun onProgress(progress: Double) {
        Logger.tag("UploadApi").log("onProgress $progress")
    }
}
