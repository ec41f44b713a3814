/*
 * Builds QQ share requests for a feed on top of ShareBasePlatform. createShareRequest picks
 * between a mini-program request (share type 7 with a QQ mini-program expand model) and a web
 * request (share type 2, client-only as ShareHelper decides). Both carry the local file from
 * getShareFile as image and cover. getShareBitmap loads a thumbnail of the feed's first cover, and
 * requestShareLink fetches a link with platform code 3.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import com.kwai.middleware.share.qq.ShareExpandQQMiniProgramModel
import com.kwai.middleware.sharekit.model.ShareImage
import com.kwai.middleware.sharekit.model.ShareMessage
import com.kwai.middleware.sharekit.model.ShareRequest
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.share.ShareLink

object QqShareStrategy : ShareBasePlatform() {

    /**
     * The message text fields come from the same content, imageUrl and title values as the web
     * request. The expand model sends title as the mini-program path, with type 3.
     */
    fun buildMiniProgramRequest(context: Context, feed: Feed): ShareRequest {
        return ShareRequest.builder()
            .shareType(7)
            .message(
                ShareMessage.builder()
                    .title(content)
                    .subTitle(imageUrl)
                    .shareUrl(title)
                    .coverThumb(ShareImage.createLocal(getShareFile(context, feed)))
                    .shareImage(ShareImage.createLocal(getShareFile(context, feed)))
                    .shareExpandModel(
                        ShareExpandQQMiniProgramModel.builder()
                            .appId("YOUR_QQ_MINI_PROGRAM_APP_ID")
                            .path(title)
                            .type(3)
                            .build()
                    )
                    .build()
            )
            .build()

    }

    fun buildWebRequest(context: Context, feed: Feed): ShareRequest {
        // This request also sets client-only and system-share flags, which the mini-program
        // request leaves unset.
        return ShareRequest.builder()
            .shareType(2) // 1._分享类型
            .onlyClientShare(ShareHelper.isOnlyClientShare())  // 2._不通过H5中转，尽量用客户端进行分享
            .throughSystemShare(false)
            .message(
                ShareMessage.builder()
                    .title(content)
                    .subTitle(imageUrl)
                    .shareUrl(title)
                    .shareImage(ShareImage.createLocal(getShareFile(context, feed)))
                    .coverThumb(ShareImage.createLocal(getShareFile(context, feed)))
                    .build()
            )
            .build()

    }

    override suspend fun getShareBitmap(context: Context, feed: Feed): Bitmap? {
        // Only the first cover is used, so an empty cover throws instead of yielding null.
        var link = feed.cover[0].url
        return getImageThumb(context, link)
    }

    override suspend fun requestShareLink(url: String, context: Context): ShareLink {
        return fetchShareLink(3, url, context)
    }

    override fun createShareRequest(context: Context, type: Int, feed: Feed): ShareRequest {
        // The branch follows the shareType value: 1 gives the mini-program request, and any other
        // value, such as 2, gives the web request.
        return when(shareType) {
            1 -> buildMiniProgramRequest(context, feed)
            else -> buildWebRequest(context, feed)
        }
    }
}
