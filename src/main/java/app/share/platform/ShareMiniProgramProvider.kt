/*
 * Builds ShareKit requests for a feed item in one of two shapes, chosen by the inherited
 * shareMode. When it is 1, the result is a QQ mini program request (share type 7 with a QQ mini
 * program expand model); otherwise it is a client-only share (type 2) that skips the system share
 * sheet. Both shapes fill the message from the inherited link, content and title values and attach
 * a local file from getShareFile as image and cover thumbnail. The thumbnail and the share link
 * come from helpers inherited from SharePlatform.
 */
package app.share.platform

import android.content.Context
import android.graphics.Bitmap
import com.kwai.middleware.share.qq.ShareExpandQQMiniProgramModel
import com.kwai.middleware.sharekit.model.ShareImage
import com.kwai.middleware.sharekit.model.ShareMessage
import com.kwai.middleware.sharekit.model.ShareRequest
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.share.ShareLink

/**
 * 分享提供者
 */
object ShareMiniProgramProvider : SharePlatform() {

    /**
     * Uses the first cover entry cast to ImageInfo, so a cover entry of another type fails the
     * cast.
     */
    override suspend fun createShareThumb(context: Context, feed: Feed): Bitmap? {
        return loadImageThumb(context, (feed.cover[0] as ImageInfo).url)
    }


    /**
     * Share type 2, client-only flag taken from CheckedShareLauncher, system share sheet off; the same
     * local file is set as both share image and cover thumbnail.
     */
    fun buildClientShareRequest(context: Context, feed: Feed): ShareRequest {
        return ShareRequest.builder()
            .shareType(2)
            .onlyClientShare(CheckedShareLauncher.isClientShareOnly())
            .throughSystemShare(false)
            .message(
                ShareMessage.builder()
                    .title(link)
                    .subTitle(content)
                    .shareUrl(  title)
                    .shareImage(
                        ShareImage.createLocal(
                            getShareFile( context, feed)
                        )
                    )
                    .coverThumb(
                        ShareImage.createLocal(
                            getShareFile( context, feed)
                        )
                    )
                    .build()
            )
            .build()
    }

    override suspend fun getShareUrl( busId: String, context: Context): ShareLink? {
        // Passes 3 as the first argument to fetchShareLink, where ShareWechatProvider passes 4.
        return fetchShareLink(3, busId, context)
    }

    override fun buildShareRequest(context: Context,  platform: Int,feed: Feed): ShareRequest {
        // Any shareMode other than 1, including 0 or negative values, falls through to the client
        // share request.
        return when (shareMode) {
            //QQ小程序分享
            1 -> buildMiniProgramRequest( context,feed)
            else -> buildClientShareRequest( context,feed)
        }
    }

    /**
     * Unlike the client request, this leaves onlyClientShare and throughSystemShare unset, and the
     * expand model takes title as its path with type 3.
     */
    fun buildMiniProgramRequest(context: Context,feed: Feed  ): ShareRequest {
        return ShareRequest.builder()
            .shareType(
                7
            )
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
                    .shareImage(
                        ShareImage.createLocal(
                            getShareFile( context, feed)
                        )
                    )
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
}
