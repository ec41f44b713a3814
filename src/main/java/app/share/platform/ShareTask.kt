/*
 * Runs one share flow under a loading dialog. It fetches the share link, copies the link's fields
 * into the platform's properties and reports it through sendWithExtras. It then builds a thumb,
 * and, only when the thumb is non-null and storage permission is granted, saves it, builds the
 * request and launches the share with a FeedShareResultCallback. Any throwable becomes a failure
 * toast plus a log entry, while a null thumb, denied permission or failed save ends without a
 * message.
 */
package app.share.platform

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.event.TrackEvent
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import timber.log.Timber

 suspend  fun SharePlatform.shareTask(
    context: FragmentActivity,
    feed: Feed,
    platform: Int,
    shareLogModel: TrackEvent?,
    fragmentManager: FragmentManager
) {
    val loadingDialog = HlgLoadingDialog(context)
    loadingDialog.show()
    try {
        // 1.获取分享需要的链接
        val shareLink = getShareUrl(feed.itemId, context)!!
        // buildShareRequest reads these properties later, so they must be set before it runs: the
        // requests take link as the message title and title as the share URL.
        link = shareLink.title
        title = shareLink.url
        platformId = shareLink.shareType
        content = shareLink.content
        shareMode = shareLink.errorCode
        sendWithExtras(platform, shareLink.shareId, shareLogModel)
        // 2.生成分享缩略图
        val thumb = createShareThumb(context, feed)
        // && short-circuits, so permission is requested only after a thumb exists.
        if (thumb != null && requestStoragePermission(fragmentManager, context)) {
            // 3.保存分享图片
            val success = saveShareImage(context, thumb, feed)
            if (success) {
                // 4.构造分享内容
                val request = buildShareRequest(context, platform, feed)
                // 5.分享
                CheckedShareLauncher().share2(request, context, platform, FeedShareResultCallback(feed, thumb))
            }
        }
    } catch (t: Throwable) {
        // 失败提示
        val defaultShareFailedTip = context.getString(R.string.share_failed)
        Toast.makeText(context, defaultShareFailedTip, Toast.LENGTH_SHORT).show()
        Timber.e(t) // 打印错误堆栈
    }
    // Reached after both the try and the catch path, because every Throwable is caught above, so
    // the dialog always closes.
    loadingDialog.dismiss()
}
