/*
 * Passes the image URL to the callback only when the response body is non-null; otherwise nothing
 * happens.
 */
package app.discovery.ui

import com.zensarel.hlg.model.media.ImageInfo
import retrofit2.Response as E

fun changeCoverInfo(response: E<ImageInfo>, success: (String) -> Unit) {
    response.body()?.let {
        success(it.url)
    }
}
