/*
 * Builds share requests and thumbnails for a share platform, with the behaviour chosen by
 * platformId. When platformId is 3, requests use shareType 3 and the thumbnail is a poster:
 * fetchQrCode, then findMediaBitmap, then composePoster, which renders the inflated layout
 * offscreen. Every other platformId gets shareType 2 and the plain media image. composePoster
 * depends on inflatePosterLayout having already measured the root view.
 */
package app.share.platform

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
import app.media.AuthorStore
import app.media.DisplayUtils
import com.kwai.middleware.sharekit.model.ShareImage
import com.kwai.middleware.sharekit.model.ShareMessage
import com.kwai.middleware.sharekit.model.ShareRequest
import com.kwai.yoda.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.share.ShareLink
import com.zensarel.hlg.model.share.ShareResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object SharePosterBuilder : SharePlatform() {

    override suspend fun getShareUrl(itemId: String, context: Context): ShareLink? = fetchShareLink(2, itemId, context)

    override fun buildShareRequest(context: Context, shareType: Int, feed: Feed): ShareRequest {
        return if (platformId != 3) {
            buildShareRequest(context, feed)
        } else {
            buildImageShareRequest(context, feed)
        }
    }

    override suspend fun createShareThumb(context: Context, feed: Feed): Bitmap? {
        // Platform 3 shares a composed poster with a QR code instead of the plain media thumb
        return if (platformId != 3) {
            findMediaBitmap(context, feed)
        } else {
            // Both awaits run one after the other, so a failed QR request throws from here before
            // any media image is loaded.
            val qrCode = fetchQrCode(feed.itemId, context)
            val bitmap = findMediaBitmap(context, feed)
            composePoster(context, feed, bitmap!!, qrCode)
        }
    }

    fun buildShareRequest(context: Context, feed: Feed): ShareRequest {
        val shareMsg = ShareMessage.builder()
            .title(link)
            .subTitle(content)
            .shareUrl(title)
            .shareImage(ShareImage.createLocal(getShareFile(context, feed)))
            .coverThumb(ShareImage.createLocal(getShareFile(context, feed)))
            .build()
        return ShareRequest.builder()
            .shareType(2)
            .onlyClientShare(CheckedShareLauncher.isClientShareOnly())
            .throughSystemShare(false)
            .message(shareMsg)
            .build()
    }

    fun buildImageShareRequest(context: Context, feed: Feed): ShareRequest {
        val shareMsg = ShareMessage.builder()
            .title(link)
            .subTitle(content)
            .shareUrl((feed.cover[0] as ImageInfo).url)
            .shareImage(ShareImage.createLocal(getShareFile(context, feed)))
            .build()
        return ShareRequest.builder()
            .shareType(3)
            .onlyClientShare(CheckedShareLauncher.isClientShareOnly())
            .throughSystemShare(false)
            .message(shareMsg)
            .build()
    }

    /**
     * Wraps the callback-based BaseApi request as a suspend call on the IO dispatcher. Success
     * resumes with the body's url, which is null if the body is null. Failure resumes with a "get
     * qrCode null" exception, and a crash rethrows its own throwable.
     */
    suspend fun fetchQrCode(itemId: String, context: Context): String? = withContext(Dispatchers.IO) {
        suspendCoroutine<String?> { continuation ->
            BaseApi.requestApi(
                block = {
                    ShareApi.provider.getApi().getShare(itemId)
                },
                success = {
                    continuation.resume(it.body()?.url)
                }, failure = {
                    continuation.resumeWithException(Throwable("get qrCode null"))
                },
                crash = {
                    continuation.resumeWithException(it)
                },
                context = context
            )
        }
    }

    suspend fun findMediaBitmap(context: Context, feed: Feed): Bitmap? {
        // Returns the thumb of the first media entry that has image info. Only when no entry has
        // one does it fall back to the first cover, which must be an ImageInfo for the cast to
        // succeed.
        feed.mediaInfoList.forEach {
            if (it.imageInfo != null) {
                return loadImageThumb(context, it.imageInfo!!.url)
            }
        }
        return loadImageThumb(context, (feed.cover[0] as ImageInfo).url)
    }

    fun composePoster(context: Context, feed: Feed, bitmap: Bitmap, qrCode: String?): Bitmap {
        val width = DisplayUtils.getScreenWidth(context)
        // The height is width times 1.6666666, truncated. For example, 1080 × 1.6666666 =
        // 1799.99993, which becomes 1799 pixels.
        val height = (width * 1.6666666f).toInt()
        val rootLayout = inflatePosterLayout(context, feed, qrCode, width, height)
        rootLayout.findViewById<AppCompatImageView>(R.id.mediaInfoThumb).setImageBitmap(bitmap)
        // RGB_565 has no alpha channel, so the canvas is filled white first and any area the
        // layout leaves unpainted shows white.
        val bitmapRes = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmapRes)
        canvas.drawColor(Color.WHITE)
        // The view is never attached to a window, so layout must be called by hand after the
        // measure in inflatePosterLayout. Without it the children get no positions and draw paints
        // nothing useful.
        rootLayout.layout(0, 0, width, height)
        rootLayout.draw(canvas)
        return bitmapRes
    }

    fun inflatePosterLayout(context: Context, feed: Feed, qrCode: String?, width: Int, height: Int): LinearLayout {
        val inflate: LayoutInflater = LayoutInflater.from(context)
        val rootLayout = inflate.inflate(R.layout.layout_poster, null) as LinearLayout
        val videoThumb = rootLayout.findViewById<AppCompatImageView>(R.id.mediaInfoThumb)
        val thumbLayoutParams = videoThumb.layoutParams
        // The thumb is forced into a width-by-width square. On a 1080-wide screen it takes 1080 of
        // the 1799 poster pixels.
        thumbLayoutParams.height = width
        thumbLayoutParams.width = width
        videoThumb.layoutParams = thumbLayoutParams

        val tvFrom = rootLayout.findViewById<AppCompatTextView>(R.id.authorNickName)
        // A logged-in user gets a from-line with their own nickname from AuthorStore, and a guest
        // gets the app name instead.
        if (UserManager.isLogin()) {
            val userName = AuthorStore.authorLiveData().value?.nickName
            tvFrom.text = context.getString(R.string.frome_someone, userName)
        } else {
            tvFrom.text = context.getString(R.string.app_name)
        }

        val tvAuthor = rootLayout.findViewById<AppCompatTextView>(R.id.author)
        tvAuthor.text = context.getString(R.string.author_person, feed.author.nickName)
        val content = rootLayout.findViewById<AppCompatTextView>(R.id.content)
        if (feed.title?.isNotEmpty() == true) {
            // Newlines are removed so the title shows as one run of text. A null or empty title
            // hides the view with GONE, which frees its space.
            content.text = feed.title.replace("\n", "")
        } else {
            content.visibility = View.GONE
        }
        val icQrCode = rootLayout.findViewById<AppCompatImageView>(R.id.icQrCode)
        // A null or empty QR string falls back to a bundled placeholder set as the background.
        // Otherwise the string is decoded from Base64 into bitmap bytes.
        if (qrCode?: "" == "") {
            icQrCode.setBackgroundResource(R.drawable.ic_share_qr_code)
        } else {
            val byteArray = Base64.decode(qrCode, Base64.DEFAULT)
            val bitMap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            icQrCode.setImageBitmap(bitMap)
        }
        // EXACTLY specs fix the root at width by height, so composePoster's layout and draw calls
        // work with real sizes.
        rootLayout.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        return rootLayout
    }
}
