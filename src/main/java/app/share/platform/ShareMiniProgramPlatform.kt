/*
 * Shares a feed either as a mini program card or as a link card. The thumb comes from the feed's
 * first cover image, and the link comes from fetchShareLink with code 1. buildShareRequest chooses
 * the request kind from platformId, which shareTask copies from the fetched link's shareType,
 * together with link, title and content, before it asks for the request. Both request kinds point
 * their images at the local file from getShareFile, so that file has to be saved before the
 * request is sent.
 */
package app.share.platform

import android.content.Context
import android.graphics.Bitmap
import com.kwai.middleware.share.wechat.ShareExpandMiniProgramModel
import com.kwai.middleware.sharekit.model.ShareImage
import com.kwai.middleware.sharekit.model.ShareMessage
import com.kwai.middleware.sharekit.model.ShareRequest
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.share.ShareLink

/**
 * 小程序
 */
object ShareMiniProgramPlatform :SharePlatform(){
    override suspend fun createShareThumb(context: Context, feed: Feed): Bitmap? {
        // Throws if the cover list is empty or its first entry is not an ImageInfo; shareTask
        // catches either case and shows the failure toast.
        return loadImageThumb(context, (feed.cover.get(0) as ImageInfo).url)
    }

    override suspend fun getShareUrl(feedId: String,context:Context): ShareLink {
       return fetchShareLink(1,feedId,context)
    }

    override fun buildShareRequest(context: Context,platform:Int,feed: Feed): ShareRequest {
        // Only platformId 1 gives a mini program request (share type 7); any other value gives a
        // link request (share type 2).
        return when(platformId){
            1->createMiniProgramRequest(context,feed)
            else->createLinkRequest(context,feed)
        }
    }
    // 创建分享Request
   fun createLinkRequest(context: Context,feed: Feed): ShareRequest {
        return ShareRequest.builder()
            .shareType(2) // 分享类型
            .onlyClientShare(CheckedShareLauncher.isClientShareOnly()) // 是否仅客户端分享
            .throughSystemShare(false)
            .message(ShareMessage.builder() // 分享消息内容
                .title(link) // 分享的标题
                .subTitle(content) // 分享的副标题
                .shareUrl(title) // 分享链接
                .coverThumb(ShareImage.createLocal(getShareFile(context, feed)))
                .build())
            .build()
    }

    /**
     * The same local file serves as both cover thumb and share image. shareUrl takes the same
     * share link as the link request.
     */
    fun createMiniProgramRequest(context: Context,feed: Feed):ShareRequest{
        return ShareRequest.builder()
            .shareType(7) // 分享类型
            .onlyClientShare(CheckedShareLauncher.isClientShareOnly()) // 是否仅客户端分享
            .throughSystemShare(false)
            .message(
                ShareMessage.builder() // 分享消息内容
                    .shareExpandModel(
                        ShareExpandMiniProgramModel.builder()
                            .userName("YOUR_MINI_PROGRAM_USER_NAME")
                            .path(title)
                            .type(0)
                            .build()
                    )
                    .title(link) // 分享的标题
                    .subTitle(content) // 分享的副标题
                    .shareUrl(title) // 分享落地页的链接
                    .coverThumb(ShareImage.createLocal(getShareFile(context, feed)))
                    .shareImage(ShareImage.createLocal(getShareFile(context, feed)))  // 可以设置 ShareImage 对象
                    .build())
            .build()
    }
}
