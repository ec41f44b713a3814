/*
 * Builds share content for a feed item, either a plain image or, when shareType is 3, a rendered
 * card holding the item's thumbnail, author texts and a server-provided QR code, and then wraps it
 * in a ShareRequest. For the card, getShareBitmap fetches the QR code first, then inflates and
 * measures a layout off-screen, and finally draws it into a bitmap. createShareRequest uses the
 * same shareType check to choose between the image request and the link request.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.account.BaseApi
import app.api.ShareApi
import app.media.DisplayUtils
import app.media.AuthorStore
import com.kwai.middleware.sharekit.model.ShareImage
import com.kwai.middleware.sharekit.model.ShareMessage
import com.kwai.middleware.sharekit.model.ShareRequest
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.share.ShareLink
import com.zensarel.hlg.model.share.ShareResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object ShareCommentPlatform : ShareBasePlatform() {

    /**
     * For type 3 the QR request runs first, and a failure there throws out of this method; the
     * failed-QR drawable only covers a null or empty code.
     */
    override suspend fun getShareBitmap(context: Context, feed: Feed): Bitmap? {
        // Only share type 3 renders the comment card with a QR code
        if (shareType != 3) {
            return getImageBitmap(context, feed)
        }
        val qrCode = getQrCode(feed.itemId, context)
        // The thumbnail must be non-null here, because the !! throws otherwise.
        return composeShareImage(context, feed, getImageBitmap(context, feed)!!, qrCode)
    }

    /**
     * Takes the first media entry that has image info, so [video, image A, image B] gives A. If no
     * entry has image info, it falls back to the first cover, which then must exist.
     */
    suspend fun getImageBitmap(context: Context, feed: Feed): Bitmap? {
        for (info in feed.mediaInfoList) {
            info.imageInfo?.let { return getImageThumb(context, it.url) }
        }
        return getImageThumb(context, feed.cover[0].url)
    }

    fun buildImageShareRequest(context: Context, feed: Feed): ShareRequest {
        return ShareRequest.builder().shareType(2).onlyClientShare(ShareHelper.isOnlyClientShare()).throughSystemShare(false)
            .message(ShareMessage.builder().title(content).subTitle(imageUrl).shareUrl(title)
                .shareImage(ShareImage.createLocal(getShareFile(context, feed)))
                .coverThumb(ShareImage.createLocal(getShareFile(context, feed))).build()).build()
    }

    /** Resolves the base64 encoded QR code image for [itemId], or null if the response has none. */
    suspend fun getQrCode(itemId: String, context: Context): String? = withContext(Dispatchers.IO) {
        // Bridges BaseApi's callbacks into a suspend call on the IO dispatcher. Failure and crash
        // both resume by throwing, so callers see an exception rather than null.
        suspendCoroutine<String?> { continuation ->
            BaseApi.requestApi(
                block = { ShareApi.provider.getApi().getShare(itemId) },
                context = context,
                success = { response: retrofit2.Response<ShareResp> -> continuation.resume(response.body()?.qrCode) },
                failure = { continuation.resumeWithException(Throwable("get qrCode null")) },
                crash = { e: Throwable -> continuation.resumeWithException(e) }
            )
        }
    }

    /**
     * Uses the first cover's URL as the share URL, so feed.cover needs at least one entry. Unlike
     * the image request, it sets no cover thumbnail.
     */
    fun buildLinkShareRequest(context: Context, feed: Feed): ShareRequest {
        return ShareRequest.builder().shareType(3).onlyClientShare(ShareHelper.isOnlyClientShare()).throughSystemShare(false)
            .message(ShareMessage.builder().title(content).subTitle(imageUrl).shareUrl(feed.cover[0].url)
                .shareImage(ShareImage.createLocal(getShareFile(context, feed))).build()).build()
    }

    /**
     * Relies on inflateShareLayout having already measured the layout. layout() then places the
     * children at that size, and draw() paints them onto a white RGB_565 bitmap, which has no
     * alpha channel.
     */
    fun composeShareImage(context: Context, feed: Feed, bitmap: Bitmap, qrCode: String?): Bitmap {
        val width = DisplayUtils.getScreenWidth(context)
        // The card is drawn at a fixed 3:5 aspect ratio
        val height = (width * 1.6666666f).toInt()
        val layout = inflateShareLayout(context, feed, qrCode, width, height)
        layout.findViewById<AppCompatImageView>(R.id.mediaInfoThumb).setImageBitmap(bitmap)
        // For example, a 1080 px wide screen gives a 1080×1800 bitmap, and the square thumbnail
        // fills the top 1080×1080 of it.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        layout.layout(0, 0, width, height)
        layout.draw(canvas)
        return bmp
    }

    /**
     * Inflates with no parent and makes the thumbnail a width×width square before measuring. Both
     * measure specs are EXACTLY, so the root ends up exactly width×height whatever its children
     * ask for.
     */
    fun inflateShareLayout(context: Context, feed: Feed, qrCode: String?, width: Int, height: Int): LinearLayout {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.share_view_preview, null) as LinearLayout
        val mediaInfoThumb = layout.findViewById<AppCompatImageView>(R.id.mediaInfoThumb)
        val layoutParams = mediaInfoThumb.layoutParams
        layoutParams.height = width
        layoutParams.width = width
        mediaInfoThumb.layoutParams = layoutParams
        val authorNickName = layout.findViewById<AppCompatTextView>(R.id.authorNickName)
        // Logged-in users see a hint formatted with the nickname from AuthorStore's current value,
        // while logged-out users get the default hint.
        if (UserManager.isLogin()) {
            val value = AuthorStore.authorLiveData().value
            authorNickName.text = context.getString(R.string.eye_share_hint, value?.nickName)
        } else {
            authorNickName.text = context.getString(R.string.eye_share_default_hint)
        }
        val author = layout.findViewById<AppCompatTextView>(R.id.author)
        author.text = context.getString(R.string.eye_share_user_hint, feed.author.nickName)
        val content = layout.findViewById<AppCompatTextView>(com.kwai.yoda.R.id.content)
        // Null or empty content hides the text view; otherwise line breaks are removed, so "a\nb"
        // is shown as "ab".
        if (feed.content.isNullOrEmpty()) {
            content.visibility = View.GONE
        } else {
            content.text = feed.content?.replace("\n", "")
        }
        val qrCodeView = layout.findViewById<AppCompatImageView>(R.id.iv_qrcode)
        // A null or empty code shows the failure drawable as the background. Otherwise the string
        // is Base64-decoded and the bytes are decoded as an image.
        if (qrCode.isNullOrEmpty()) {
            qrCodeView.setBackgroundResource(R.drawable.share_qrcode_failed)
        } else {
            val bytes = Base64.decode(qrCode, Base64.DEFAULT)
            qrCodeView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        return layout
    }

    override suspend fun requestShareLink(itemId: String, context: Context): ShareLink {
        return fetchShareLink(2, itemId, context)
    }

    override fun createShareRequest(context: Context, channel: Int, feed: Feed): ShareRequest {
        return if (shareType != 3) buildImageShareRequest(context, feed) else buildLinkShareRequest(context, feed)
    }
}
