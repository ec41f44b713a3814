/*
 * Builds WeChat share requests for a feed on top of ShareBasePlatform. The thumbnail comes from
 * the first cover, and the share link is fetched with platform code 4.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import com.kwai.middleware.sharekit.model.ShareImage
import com.kwai.middleware.sharekit.model.ShareMessage
import com.kwai.middleware.sharekit.model.ShareRequest
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.share.ShareLink

object WechatShareStrategy: ShareBasePlatform() {
    override suspend fun getShareBitmap(context: Context, feed: Feed): Bitmap? {
        // An empty cover throws rather than returning null.
        var link = feed.cover[0].url
        return getImageThumb(context, link)
    }

    override suspend fun requestShareLink(url: String, context: Context): ShareLink {
        return fetchShareLink(4, url, context)
    }

    override fun createShareRequest(context: Context, type: Int, feed: Feed): ShareRequest {
        // The type argument does not change the result. Unlike the QQ web request, only a cover
        // thumbnail is set, with no shareImage.
        return ShareRequest.builder()
            .shareType(2) // 1._分享类型
            .onlyClientShare(ShareHelper.isOnlyClientShare())  // 2._不通过H5中转，尽量用客户端进行分享
            .throughSystemShare(false)
            .message(
                ShareMessage.builder()
                    .title(content)
                    .subTitle(imageUrl)
                    .shareUrl(title)
                    .coverThumb(ShareImage.createLocal(getShareFile(context, feed)))
                    .build()
            )
            .build()
    }
}
