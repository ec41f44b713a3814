package app.util

import app.api.VideoSignatureApi

/** Asks the server for the signature that authorises a video upload. */
object UploadTokenProvider {
    suspend fun fetchSignature(): String {
        val response = VideoSignatureApi.getVideoSignatureService().getVideoSignature()
        return response.body()?.signature ?: throw IllegalStateException("no video signature: ${response.code()}")
    }
}
