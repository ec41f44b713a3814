/*
 * Shares a feed to Weibo as text plus an image. shareTask sets shareMode from the fetched link's
 * errorCode. Mode 2 renders a card view into a bitmap, and every other mode loads the first media
 * image or falls back to the first cover. The link comes from fetchShareLink with code 5, and the
 * type 3 request uses the local share file as both cover thumb and share image.
 */
package app.share.platform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.media.AuthorStore
import com.kwai.middleware.sharekit.model.ShareImage
import com.kwai.middleware.sharekit.model.ShareMessage
import com.kwai.middleware.sharekit.model.ShareRequest
import com.kwai.yoda.R as YodaR
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.share.ShareLink
import common.util.display.DensityUtils

/**
 * 微博，分出文本+图片
 */
object ShareWeiBoPlatform : SharePlatform() {
    override suspend fun createShareThumb(context: Context, feed: Feed): Bitmap? {
        // 模式 2 时把内容渲染成分享图
        if (shareMode == 2) {
            // The rendered card is returned directly and is never null, unlike the image-loading
            // paths.
            return renderShareImage(context, feed)
        } else {
            for (mediaInfo in feed.mediaInfoList) {
                // 取第一个带图片信息的媒体
                val imageInfo = mediaInfo.imageInfo ?: continue
                // A null thumb for that media is returned as is, without falling through to the
                // cover.
                return loadImageThumb(context, imageInfo.url)
            }
        }
        // Reached outside mode 2 only when no media item has imageInfo, which includes an empty
        // list; an empty cover list throws here.
        return loadImageThumb(context, feed.cover.get(0).url)
    }

    /**
     * Draws the share layout off-screen into a bitmap whose sizes come from DensityUtils.dpToPx on 540 and 800.
     * RGB_565 has no alpha, so the white fill is the background.
     */
    fun renderShareImage(context: Context, feed: Feed): Bitmap {
        // Both values are pixel sizes for the bitmap below, so memory grows with density: if
        // dpToPx gives 1080 and 1600, RGB_565 at 2 bytes per pixel needs 3,456,000 bytes.
        val w = DensityUtils.dpToPx(context, 540)
        val h = DensityUtils.dpToPx(context, 800)
        // Inflated with a null parent, so the root's XML layout params are not applied; the exact
        // measure specs below give it its size.
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_share_render, null)
        // 设置内容
        val contentTv = layout.findViewById<AppCompatTextView>(YodaR.id.content)
        val authorTv = layout.findViewById<AppCompatTextView>(R.id.tv_author_name)
        val scanByNameTv = layout.findViewById<AppCompatTextView>(R.id.tv_scan_by_name)
        val feedTitle = feed.title
        // A null or empty title hides the text view; otherwise line breaks are removed, so "a\nb"
        // shows as "ab".
        if(feedTitle.isNullOrEmpty()){
            contentTv.visibility = View.GONE
        }else{
            contentTv.text = feedTitle.replace("\n", "")
        }
        val isLogin = UserManager.isLogin()
        if (isLogin) {
            // The LiveData value is read synchronously and may be null, in which case a null
            // nickname goes into the format string.
            val authorInfo = AuthorStore.authorLiveData().value
            scanByNameTv.text = context.getString(R.string.scan_by_name, authorInfo?.nickName)
        } else {
            scanByNameTv.text = context.getString(R.string.scan_by_tourist)
        }
        authorTv.text = context.getString(R.string.author_name, feed.author.nickName)
        // A view must be measured, then laid out, then drawn; with EXACTLY specs the root takes w
        // by h whatever its XML sizes are, and layout(0, 0, w, h) below must follow measure.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        layout.measure(widthMeasureSpec, heightMeasureSpec)
        // 创建内存位图
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        // 创建画布
        val canvas = Canvas(bitmap)
        // 填充颜色
        canvas.drawColor(Color.WHITE)
        layout.layout(0, 0, w, h)
        // 绘制画布内容
        layout.draw(canvas)
        return bitmap
    }

    override suspend fun getShareUrl(feedId: String, context: Context): ShareLink {
        return fetchShareLink(5, feedId, context)
    }

    override fun buildShareRequest(context: Context, platform: Int, feed: Feed): ShareRequest {
        return ShareRequest.builder()
            .shareType(3) // 分享类型
            .onlyClientShare(CheckedShareLauncher.isClientShareOnly()) // 是否仅客户端分享
            .throughSystemShare(false)
            .message(ShareMessage.builder() // 分享消息内容
                .title(link) // 分享的标题
                .subTitle(content) // 分享的副标题
                .shareUrl(title) // 分享链接
                .coverThumb(ShareImage.createLocal(getShareFile(context, feed)))
                .shareImage(ShareImage.createLocal(getShareFile(context, feed))).build()).build()
    }
}
