package app.upload

/**
 * Progress and result of a file upload. Every method has an empty default.
 */
interface UploadCallback {
    fun onSuccess() {}

    fun onFailure(code: Int, message: String) {}

    fun onProgress(uploadSize: Long, totalSize: Long) {}
}
