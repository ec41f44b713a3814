/*
 * Runs the share flow for a feed item. A coroutine on the main thread shows a loading dialog and
 * asks the subclass for a share link. It copies the link's fields into the mutable properties,
 * logs the share event, and then asks the subclass for a bitmap. If a bitmap comes back, it waits
 * for the permission callback, writes the bitmap to a per-item cache file on the IO dispatcher,
 * and passes the subclass-built request to ShareHelper. Callback-based APIs are turned into
 * suspend functions with suspendCoroutine.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.account.BaseApi
import app.api.ShareApi
import app.base.ImagePipeline2
import app.event.EventTracker
import app.base.log.ShareLogModel
import e.F.permission.PermissionHelper
import com.kwai.middleware.sharekit.model.ShareRequest
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.share.ShareLink
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import timber.log.Timber
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ShareBasePlatform {

    /**
     * These properties are overwritten from the returned ShareLink on each share call, before
     * getShareBitmap and createShareRequest run, so subclasses can read them there.
     */
    var title: String? = null
    var content: String? = null
    var imageUrl: String? = null
    var shareType: Int? = 2
    var errorCode: Int? = 0

    abstract suspend fun requestShareLink(url: String, context: Context): ShareLink
    abstract suspend fun getShareBitmap(context: Context, feed: Feed): Bitmap?
    abstract fun createShareRequest(context: Context, platform: Int, feed: Feed): ShareRequest

    fun share(fragmentManager: FragmentManager,
              context: FragmentActivity,
              platform: Int,
              feed: Feed,
              shareLogModel: ShareLogModel? = null) {

        // A new MainScope is created for each call, so the work starts on the main thread and is
        // not bound to any scope passed in.
        MainScope().launch {
            val loadingDialog = HlgLoadingDialog(context)
            loadingDialog.show()
            try {
                // The item id, not a URL, is passed as the url argument.
                val shareLink = requestShareLink(feed.itemId, context)
                shareType = shareLink.shareType
                title = shareLink.title
                content = shareLink.content
                imageUrl = shareLink.imageUrl
                errorCode = shareLink.errorCode

                // Logging runs right after the link arrives and before the bitmap, permission and
                // save steps, so the event is reported even when a later step stops the share.
                reportShareLog(platform, shareLink.shareId, shareLogModel)

                val shareBitmap = getShareBitmap(context, feed)
                // The dialog is dismissed before the permission request starts. It is dismissed
                // again after the try block, which also covers the exception path.
                loadingDialog.dismiss()
                // A null bitmap, a false permission result or a failed save ends the flow without
                // a toast.
                if (shareBitmap != null) {
                    if (requestPermissions(fragmentManager, context)) {
                        if (saveBitmap(context, shareBitmap, feed)) {
                            val shareRequest = createShareRequest(context, platform, feed)
                            ShareHelper().share2(shareRequest, context, platform,
                                ShareResultCallback(feed, shareBitmap))
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any throwable from the steps above ends up here, for example a
                // resumeWithException from fetchShareLink.
                Toast.makeText(context, context.getString(R.string.share_failed),
                    Toast.LENGTH_SHORT).apply { show() }
                Timber.e(e)
            }
            loadingDialog.dismiss()
        }
    }

    fun getShareFile(context: Context, feed: Feed): File {
        // The file name is the hash code of itemId, so the same item always maps to the same file,
        // and distinct ids with equal hashes map to one file.
        return File(ImagePipeline2.getShareCacheDir(context), "${feed.itemId.hashCode()}")
    }

    suspend fun saveBitmap(context: Context, bmp: Bitmap, feed: Feed): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // Exceptions become false, so share() treats a failed write as a skipped share
                // rather than an error.
                ImagePipeline2.saveBitmapToFile(bmp, getShareFile(context, feed))
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    suspend fun requestPermissions(fragmentManager: FragmentManager, context: Context): Boolean {
        // Suspends until PermissionResultCallback resumes the continuation. The permission array
        // passed is empty.
        return suspendCoroutine { continuation ->
            PermissionHelper.requestPermissionsWithHook(
                context, fragmentManager,
                arrayOf(),
                PermissionResultCallback(continuation, context, fragmentManager))
        }
    }

    suspend fun getImageThumb(context: Context, url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            // A url that already names an existing file is used in place. Otherwise it is
            // downloaded to the cache, and a null result makes the whole function return null.
            val file = if (ImagePipeline2.fileExists(url)) {
                File(url)
            } else {
                ImagePipeline2.downloadToCache(url, context)
            }
            val uri = file?.let { Uri.fromFile(it) }
            uri?.run {
                ImagePipeline2.newInstance1().apply {
                    setContext(context)
                    loadFromUri(uri)
                    scaleToMaxSize()
                }.getBitmap()
            }
        }
    }

    suspend fun fetchShareLink(platform: Int, feedId: String, context: Context): ShareLink {
        // Each callback resumes the continuation once: with the body on success, or with an
        // exception for a null body, a failure or a crash. A crash passes its original throwable
        // through.
        return suspendCoroutine { continuation ->
           BaseApi.requestApi(
               block = {
                   ShareApi.provider.getApi().getShareLink(platform, feedId)
               },
               context = context,
               success = {
                   if (it.body() != null) {
                       continuation.resume(it.body()!!)
                   } else {
                       continuation.resumeWithException(Throwable("shareLink is null"))
                   }
               },
               failure = {
                   continuation.resumeWithException(Throwable("get shareLink null"))
               },
               crash = {
                   continuation.resumeWithException(it)
               }
           )
        }
    }

    fun reportShareLog(platform: Int, id: String, shareLogModel: ShareLogModel?) {
        shareLogModel?.run {
            // Platform codes 1 to 5 map to channel names, and any other code logs an empty channel
            // string.
            val shareChannel = when (platform) {
                1 -> "qq"
                2 -> "qzone"
                3 -> "weibo"
                4 -> "WeChat"
                5 -> "Moments"
                else -> ""
            }
            var eventName = this.eventName
            var pageName = this.pageName
            var params = this.params
            // When params is null, neither key is added, but trackClick still runs with null
            // params.
            params?.putString("share_id", id)
            params?.putString("share_channel", shareChannel)
            EventTracker.trackClick(eventName, pageName, params)
        }
    }

    companion object
}
