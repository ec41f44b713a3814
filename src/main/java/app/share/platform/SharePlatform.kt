/*
 * Base for share targets. Subclasses supply the thumbnail, the share request and the share URL.
 * This class provides suspend helpers that save a bitmap, request storage permission, load a
 * thumbnail and fetch a share link, plus a method that logs share events. share starts shareTask
 * on the main dispatcher.
 */
package app.share.platform

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.account.BaseApi
import app.api.ShareApi
import app.event.EventTracker
import app.event.TrackEvent
import app.media.ImagePipeline2
import app.permission.PermissionHelper
import com.kwai.middleware.sharekit.model.ShareRequest
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.share.ShareLink
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class SharePlatform {

    /**
     * Defaults to 2, which sendWithExtras maps to qzone.
     */
    var platformId: Int? = 2

    var title:String?=null
    var link:String?=null
    var shareMode:Int?=0
    var content:String?=null

    companion object {}

    suspend fun saveShareImage(
        context: Context,
        bitmap: Bitmap,
        feed: Feed
    ): Boolean = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, and the body completes at once. It returns true if compress
        // returns without throwing and false on any exception. The stream is closed in every case.
        suspendCoroutine<Boolean> {
            val file = getShareFile(context, feed)
            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                it.resume(true)
            } catch (e: Exception) {
                e.printStackTrace()
                it.resume(false)
            } finally {
                try {
                    out?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Resumes true only if every requested permission was granted. An empty grantResults array
     * also gives true, because all() on an empty array is true. On denial, a toast asks for the
     * permission and the result is false.
     */
    suspend fun requestStoragePermission(
        fragmentManager: FragmentManager,
        context: Context
    ) = suspendCoroutine<Boolean> { continuation ->
        PermissionHelper.requestPermissions(
            context, fragmentManager, arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            { _, grantResults: IntArray, _, _ ->
                if (grantResults.all { grantResult: Int -> grantResult == PackageManager.PERMISSION_GRANTED }) {
                    continuation.resume(true)
                } else {
                    // Permission Denied
                    Toast.makeText(
                        context, context.getString(R.string.need_permission),
                        Toast.LENGTH_SHORT
                    ).show()
                    continuation.resume(false)
                }
            }
        )
    }

    /**
     * Uses url as a local path when that file exists; otherwise it downloads the file. It returns
     * null if no file results, otherwise the scaled bitmap.
     */
    suspend fun loadImageThumb(context: Context, url: String) = withContext(Dispatchers.IO) {
        // local paths are used as they are, anything else is downloaded first
        val file: File? = if (ImagePipeline2.CacheDirs.fileExists(url)) {
            File(url)
        } else {
            ImagePipeline2.CacheDirs.downloadToFile(url, context)
        }
        if (file == null) {
            return@withContext null
        }
        val uri = file.let { Uri.fromFile(it) }
        return@withContext ImagePipeline2.CacheDirs.newPipeline().run {
            setContext(context)
            loadBitmapFromUri(uri)
            scaleToMaxSize()
            bitmap
        }
    }


    /**
     * Does nothing for a null event. Platform 3 maps to weibo, 1 to qq, 2 to qzone, 4 to WeChat
     * and 5 to Moments, and any other code gives an empty channel. If the event has no bundle, the
     * click is tracked without extras.
     */
    fun sendWithExtras(platform: Int, shareId: String, event: TrackEvent?) {
        if (event == null) return
        val platformAsStr = when (platform) {
            3 -> "weibo"
            1 -> "qq"
            2 -> "qzone"
            4 -> "WeChat"
            5 -> "Moments"
            else -> ""
        }
        val evt = event.action
        val eventName = event.eventId
        val extras = event.bundle?.apply {
            putString("share_id", shareId)
            putString("share_channel", platformAsStr)
        }
        EventTracker.trackClick(evt, eventName, extras)
    }

    /**
     * A null body, a failure and a crash each resume with an exception, so callers must catch it.
     */
    suspend fun fetchShareLink(platform: Int, feedId: String, context: Context)=suspendCoroutine<ShareLink> { cont ->
        BaseApi.requestApi(block = { ShareApi.provider.getApi().getShareLink(platform, feedId) }, context=context, success = {
            val shareLink = it.body()
            if (shareLink != null) {
                cont.resume(shareLink)
            } else {
                cont.resumeWithException(Throwable("shareLink is null"))
            }
        }, failure = {
            cont.resumeWithException(Throwable("get shareLink null"))
        }, crash = {
            cont.resumeWithException(it)
        })
    }

    abstract suspend fun createShareThumb(context: Context, feed: Feed): Bitmap?
    abstract fun buildShareRequest(context: Context, shareId: Int, feed: Feed): ShareRequest
    abstract suspend fun getShareUrl(feedId: String, context: Context): ShareLink?
    fun share(fragmentManager: androidx.fragment.app.FragmentManager,context: FragmentActivity, shareId: Int, feed: Feed,trackEvent: TrackEvent?=null){
        // Each call launches in a new MainScope.
        MainScope().launch {
            shareTask(context,feed,shareId,trackEvent,fragmentManager)
        }
    }
    /**
     * The name is the hash code of the feed's itemId, so saving the same feed again writes to the
     * same file.
     */
    fun getShareFile(context: Context, feed: Feed): File {
        val cacheDir = ImagePipeline2.CacheDirs.getShareCacheDir(context)
        return File(cacheDir, "${feed.itemId.hashCode()}")
    }
}
