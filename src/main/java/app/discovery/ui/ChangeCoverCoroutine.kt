package app.discovery.ui

import app.api.DiscoveryPageApi
import app.api.UploadApi
import com.zensarel.hlg.model.media.ImageInfo
import retrofit2.Response as E

/**
 * Runs both requests in sequence and returns only the second's response.
 */
suspend fun DiscoveryViewModel.changeCoverCoroutine(path: String): E<ImageInfo> {
    // The first call's result is what the second request sends.
    val uploadedPath = UploadApi.uploadImage(getApplication(), path)
    return DiscoveryPageApi.getApi().uploadImage(uploadedPath)
}
