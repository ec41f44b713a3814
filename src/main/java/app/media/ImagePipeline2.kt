/*
 * Decodes, resizes, rotates, crops and saves one bitmap through chained calls, each replacing the
 * held bitmap. The order is setContext, then loadBitmapFromUri, then optional transforms, then
 * saveBitmapToFile on the IO dispatcher. The companion adds cache directory helpers, a blocking
 * OkHttp download with an async wrapper, an image type check and storage permission requests.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.crop.CropModel
import app.permission.PermissionHelper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 图片处理
 *
 */
class ImagePipeline2 {
    /**
     * Every transform reads this and swaps in a new bitmap, and each one does nothing while it is
     * null.
     */
    var bitmap: Bitmap? = null
        private set
    /**
     * Must be set through setContext before loadBitmapFromUri, or the lateinit access throws.
     */
    private lateinit var context: Context

    fun setContext(context: Context): ImagePipeline2 {
        this.context = context
        return this
    }

    fun setBitmap(bitmap: Bitmap?): ImagePipeline2 {
        this.bitmap = bitmap
        return this
    }

    fun getResultBitmap(): Bitmap? {
        return bitmap
    }

    var maxSize = 1080
    fun loadBitmapFromUri(uri: Uri): ImagePipeline2 {

        // This first pass reads only the dimensions. The stream is then reopened for the real
        // decode because the first one is consumed.
        val opt = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        context.contentResolver.openInputStream(uri)
            .use { BitmapFactory.decodeStream(it, null, opt) }
        bitmap = BitmapFactory.Options().apply {
            inMutable = true
            inScaled = true
            inTargetDensity = maxSize
            inDensity = maxSize
            // A 4000 px wide image gives 4000 / 1080 = 3, while anything under 1080 px gives 0 and
            // so uses 1, which is full size. Equal densities keep density scaling at 1:1, and
            // RGB_565 uses two bytes per pixel with no alpha.
            inSampleSize = if (opt.outWidth / maxSize > 0) opt.outWidth / maxSize else 1
            inPreferredConfig = Bitmap.Config.RGB_565
        }.let { opts ->
            context.contentResolver.openInputStream(uri)
                .use { BitmapFactory.decodeStream(it, null, opts) }
        }
        return this
    }

    fun scaleToMaxSize(): ImagePipeline2 {
        bitmap?.let {

            val m = Matrix()
            // The shorter side is scaled down to 1080, never up. A 4000x3000 image gives 1080 /
            // 3000 = 0.36 and becomes 1440x1080, and a square image takes the width branch.
            val scale = if (it.width > it.height) {
                if (it.height >= 1080) {
                    1080 / it.height.toFloat()
                } else {
                    1f
                }
            } else {
                if (it.width >= 1080) {
                    1080 / it.width.toFloat()
                } else {
                    1f
                }
            }
            m.setScale(scale, scale)
            bitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, m, true)
            maxSize = 1080
        }

        return this
    }

    fun rotate(angle: Float): ImagePipeline2 {
        bitmap?.let {
            val m = Matrix()
            // The output is sized to the rotated bounds, so a 90 degree turn swaps width and
            // height.
            m.setRotate(angle)
            bitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, m, true)
        }
        return this
    }

    fun crop(cutModel: CropModel): ImagePipeline2 {
        // CropModel values are fractions of the current size. On a 1000 px wide bitmap, x 0.1 and
        // right minus left 0.5 give a crop 500 px wide that starts at 100 px.
        bitmap?.let {
            bitmap =
                Bitmap.createBitmap(
                    it, (it.width * cutModel.x).toInt(),
                    (it.height * cutModel.y).toInt(),
                    (it.width * (cutModel.right - cutModel.left)).toInt(),
                    (it.height * (cutModel.bottom - cutModel.top)).toInt()
                )
        }
        return this
    }

    /**
     * Hands the current bitmap to saveBitmapToFileJob on the IO dispatcher, so the file write does
     * not run on the calling thread.
     */
    suspend fun saveBitmapToFile(name: String, cacheDir: File): File {
        return withContext(Dispatchers.IO) {
            saveBitmapToFileJob(bitmap, cacheDir, name)
        }
    }

    companion object CacheDirs {
        fun newPipeline(): ImagePipeline2 {
            return ImagePipeline2()
        }

        /**
         * Deletes whatever exists at cacheDir, then passes that path and the bitmap to
         * saveBitmapToFile on the IO dispatcher.
         */
        suspend fun saveBitmapFile(bitmap: Bitmap, cacheDir: File) {
            if (cacheDir.exists()) {
                cacheDir.delete()
            }
            withContext(Dispatchers.IO) {
                saveBitmapToFile(
                    cacheDir,
                    bitmap
                )
            }
        }

        fun prewarm(context: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                prewarmCache(context)
            }
        }

        fun isImageUri(context: Context, uri: Uri): Boolean {
            // A type the resolver cannot report counts as an image, because null falls through to
            // true.
            return context.contentResolver.getType(uri)?.startsWith("image/") ?: true
        }

        fun getPublishCacheDir(context: Context): File {
            return File(context.cacheDir, "publish_cache_dir").apply {
                if (!exists()) mkdir()
            }
        }

        fun getShareCacheDir(context: Context): File {
            return File(context.externalCacheDir, "share_cache_dir").apply {
                if (!exists()) mkdir()
            }
        }

        fun getImageStoreDir(context: Context): File {
            return File(context.filesDir, "image_store_dir").apply {
                if (!exists()) mkdir()
            }
        }


        fun fileExists(path: String): Boolean {

            return try {
                File(path).exists()
            } catch (e: Exception) {
                false
            }

        }

        fun downloadToFile(
            cdnUrl: String,
            context: Context,
            cacheFile: File? = null
        ): File? {
            val request: Request = Request.Builder().url(cdnUrl).build()
            val client = OkHttpClient()
            // execute blocks, so this must run off the main thread. Network errors propagate as
            // exceptions, and a response that is not successful returns null.
            val response = client.newCall(request).execute()
            return response.use { if (response.isSuccessful && response.body != null) {

                // Without cacheFile, the file is named after the URL-encoded URL in the publish
                // cache dir. An existing file is returned unchanged, and use still closes the
                // response.
                val file: File =
                    cacheFile ?: File(getPublishCacheDir(context), Uri.encode(cdnUrl))
                if (file.exists()) {
                    return file
                }
                FileOutputStream(file).use { outputStream ->
                    outputStream.write(response.body!!.bytes())
                }
                file

            } else {
                null
            } }
        }

        fun downloadAsync(
            cdnUrl: String,
            context: Context,
            success: (File) -> Unit = {},
            failure: (Throwable) -> Unit = {},
            cacheFile: File? = null
        ) {
            // Passes the callbacks to downloadFromCdnCoroutine in a new IO scope and returns at
            // once.
            CoroutineScope(Dispatchers.IO).launch {
                downloadFromCdnCoroutine(cdnUrl, context, cacheFile, failure, success)
            }
        }

        /**
         * Returns the result of readImageOrientation for the uri, computed on the IO dispatcher.
         */
        suspend fun countImages(uri: Uri, context: Context) =
            withContext(Dispatchers.IO) { readImageOrientation(context, uri) }

        fun saveWithPermission(
            bitmap: Bitmap,
            fragmentManager: FragmentManager,
            context: Context,
            finished: (Boolean) -> Unit = {},
            beforeRequest: () -> Unit = {},
        ) {
            // Requests both storage permissions and gives SaveImagePermissionHandler the bitmap
            // and the finished callback. checkStoragePermission below asks for the same pair but
            // only reports the result.
            PermissionHelper.requestPermissions(
                context,
                fragmentManager,
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                SaveImagePermissionHandler(context, bitmap, finished),
                beforeRequest
            )
        }

        fun checkStoragePermission(
            fragmentManager: FragmentManager,
            context: Context, finished: (Boolean) -> Unit
        ) {
            PermissionHelper.requestPermissions(
                context,
                fragmentManager,
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                PermissionCallbackWithFailure(finished)
            )
        }
    }
}
