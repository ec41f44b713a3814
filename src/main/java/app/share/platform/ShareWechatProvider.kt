/*
 * Builds a client-only ShareKit request of type 2 for a feed item, with the system share sheet
 * off. The message is filled from the inherited link, content and title values, and a local file
 * from getShareFile is attached as the cover thumbnail only; no share image is set.
 */
package app.share.platform

import android.content.Context
import android.graphics.Bitmap
import com.kwai.middleware.sharekit.model.ShareImage
import com.kwai.middleware.sharekit.model.ShareMessage
import com.kwai.middleware.sharekit.model.ShareRequest
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.share.ShareLink

object ShareWechatProvider : SharePlatform() {

    override suspend fun createShareThumb(context: Context, feed: Feed): Bitmap? {
        return loadImageThumb(context, (feed.cover[0] as ImageInfo).url)
    }

    override suspend fun getShareUrl(busId: String, context: Context): ShareLink? {
        // Passes 4 as the first argument to fetchShareLink, the same id that
        // PermissionResultHandler uses for the wechat tag.
        return fetchShareLink(4, busId,context)
    }

    override fun buildShareRequest(context: Context, platform: Int, feed: Feed): ShareRequest {
        return ShareRequest.builder()
            .shareType(
                2
            )
            .onlyClientShare(CheckedShareLauncher.isClientShareOnly())
            .throughSystemShare(false)
            .message(
                ShareMessage.builder()
                    .title(link)
                    .subTitle(content)
                    .shareUrl(title)
                    .coverThumb(
                        ShareImage.createLocal(
                            getShareFile( context, feed)
                        )
                    )
                    .build()
            )
            .build()
    }

}
