/*
 * Loads, transforms and writes images for a publishing flow, and manages the app-private
 * directories those images live in. The companion holds stateless helpers: directories created on
 * demand, an OkHttp download into the publish cache with results posted to the main thread, EXIF
 * rotation lookup, permission requests routed through PermissionHelper, and a background sweep
 * that deletes stored images no saved craft still refers to. An instance wraps one mutable bitmap
 * in a chainable pipeline. Call setContext before loadFromUri, then chain scaleToMaxSize, rotate
 * and crop, each of which replaces the held bitmap, and finish with getBitmap or saveToCache.
 */
package app.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import androidx.core.net.toFile
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser
import app.follow.common.data.model.CropRect
import e.F.permission.PermissionHelper
import app.publish.craft.storage.PublishCraft
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

class ImagePipeline2 {

    companion object {

        fun newInstance1(): ImagePipeline2 = ImagePipeline2()

        /**
         * Removes any existing file first, then writes on the IO dispatcher; PNG is lossless, so
         * quality 100 has no effect on the output.
         */
        suspend fun saveBitmapToFile(bitmap: Bitmap, file: File) {
            if (file.exists()) {
                file.delete()
            }
            withContext(Dispatchers.IO) {
                FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }
        }

        fun clearUnusedCache(context: Context) {
            // Runs on a new, detached IO scope, so the caller neither waits for the sweep nor can
            // cancel it.
            CoroutineScope(Dispatchers.IO).launch {
                val usedUriList = arrayListOf<Uri>()
                // First pass collects the URIs of type-1 image models whose files still exist; a
                // craft whose file is missing is deleted instead, and its URI stays out of the
                // list.
                PublishCraft.getCrafts().forEach { craft ->
                    craft.listModel.list.forEach { model ->
                        // Type 1 is an image edit.
                        if (model.type == 1) {
                            model.imageModel?.imageUri?.let {
                                if (it.toFile().exists()) {
                                    usedUriList.add(it)
                                } else {
                                    // The image file is missing, so drop the craft's edit.
                                    craft.id?.let { id ->
                                        PublishCraft.delete(id)
                                    }
                                }
                            }
                        }
                    }
                }
                // Second pass deletes any file in the image store whose file URI isn't in the
                // list, so a stored image survives only while a craft points at it with an equal
                // URI.
                getImageStoreDir(context).listFiles()?.forEach {
                    val u = Uri.fromFile(it)
                    if (!usedUriList.contains(u)) {
                        it.delete()
                    }
                }
            }
        }

        fun isImageUri(context: Context, uri: Uri): Boolean {
            val mimeType = context.contentResolver.getType(uri)
            // A null type counts as an image: video/mp4 gives false, while an unresolvable type
            // gives true.
            return mimeType?.contains("image/") ?: true
        }

        fun getPublishCacheDir(context: Context): File {
            // Created lazily under the internal cache directory; downloadToCache writes here when
            // no target file is given.
            val dir = File(context.cacheDir, "publish_cache_dir")
            if (!dir.exists()) {
                dir.mkdir()
            }
            return dir
        }

        fun getShareCacheDir(context: Context): File {
            // Lives under externalCacheDir, unlike the other two directories, which are internal.
            val dir = File(context.externalCacheDir, "share_cache_dir")
            if (!dir.exists()) {
                dir.mkdir()
            }
            return dir
        }

        fun getImageStoreDir(context: Context): File {
            // Under filesDir this directory is not cleared as cache is; clearUnusedCache is what
            // prunes it.
            val dir = File(context.filesDir, "image_store_dir")
            if (!dir.exists()) {
                dir.mkdir()
            }
            return dir
        }

        fun fileExists(path: String): Boolean {
            return try {
                File(path).exists()
            } catch (_: Exception) {
                false
            }
        }

        fun downloadToCache(
            cdnUrl: String,
            context: Context,
            cacheFile: File? = null
        ): File? {
            val request = Request.Builder()
                .url(cdnUrl)
                .build()
            // This is a blocking call and must run off the main thread, as downloadImage does; a
            // new OkHttpClient is built on each call.
            val response = OkHttpClient().newCall(request).execute()
            var file: File? = null
            response.use {
            val body = response.body
            if (response.isSuccessful && body != null) {
                // Without an explicit target, the name is the URL escaped by Uri.encode, so the
                // same URL maps to the same cache file, with slashes and colons as percent
                // escapes.
                file = cacheFile ?: File(getPublishCacheDir(context), Uri.encode(cdnUrl))

                // Write the file to disk.
                if (!file.exists()) {
                    // An existing file is kept and returned without rewriting; otherwise the whole
                    // body is read into memory before it is written.
                    FileOutputStream(file!!).use {
                        it.write(body.bytes())
                    }
                }
            }
            }
            // Null on a non-success status or a missing body; network errors throw instead.
            return file
        }

        fun downloadImage(
            cdnUrl: String,
            context: Context,
            success: (File) -> Unit = {},
            failure: (Throwable) -> Unit = {},
            downloadFile: File? = null
        ) {
            // Both callbacks run on the main thread; a thrown error and a null result both reach
            // failure, the latter as a Throwable with the message file is null.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.IO) {
                    try {
                        val file = downloadToCache(cdnUrl, context, downloadFile)
                        if (file == null) {
                            withContext(Dispatchers.Main) {
                                failure(Throwable("file is null"))
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                success(file)
                            }
                        }
                    } catch (e: Throwable) {
                        withContext(Dispatchers.Main) {
                            failure(e)
                        }
                    }
                }
            }
        }

        suspend fun getOrientation(uri: Uri, context: Context): Int {
            return withContext(Dispatchers.IO) {
                var orientation = 0
                context.contentResolver.openInputStream(uri).use {
                    if (it != null) {
                        // Header parsers draw their read buffers from this pool, sized at 10 MB
                        // and made fresh on each call.
                        val byteArrayPool = LruArrayPool(10 * 1024 * 1024)
                        val imageOrientation =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                ExifInterfaceImageHeaderParser().getOrientation(it, byteArrayPool)
                            } else {
                                DefaultImageHeaderParser().getOrientation(it, byteArrayPool)
                            }
                        // Only the three pure rotation tags map to degrees; mirrored, transposed,
                        // normal and undefined all give 0, as does a null stream.
                        orientation = when (imageOrientation) {
                            ExifInterface.ORIENTATION_ROTATE_180 -> 180
                            ExifInterface.ORIENTATION_ROTATE_90 -> 90
                            ExifInterface.ORIENTATION_ROTATE_270 -> 270
                            else -> 0
                        }
                    }
                }
                orientation
            }
        }

        fun requestStoragePermission(
            fragmentManager: FragmentManager,
            context: Context,
            finished: (Boolean) -> Unit
        ) {
            // Passes an empty permission array and wraps finished in FinishedCallback.
            PermissionHelper.requestPermissionsWithHook(
                context,
                fragmentManager,
                emptyArray(),
                FinishedCallback(finished)
            )
        }

        fun saveBitmapWithPermission(
            bitmap: Bitmap,
            fragmentManager: FragmentManager,
            context: Context,
            finished: (Boolean) -> Unit = {},
            beforeRequest: () -> Unit = {}
        ) {
            // Same request, but the callback is an ImagePipeline built from the bitmap and
            // finished, and beforeRequest is passed through.
            PermissionHelper.requestPermissionsWithHook(
                context,
                fragmentManager,
                emptyArray(),
                ImagePipeline(context, bitmap, finished),
                beforeRequest
            )
        }
    }

    /**
     * Must be set through setContext before loadFromUri, or reading the lateinit property throws.
     */
    private lateinit var context: Context

    /**
     * Every transform reads and replaces this one bitmap; while it is null, all transforms do
     * nothing.
     */
    private var bitmap: Bitmap? = null

    /**
     * Target for the shorter side in scaleToMaxSize and divisor for the sample size in
     * loadFromUri.
     */
    private var maxSize = 1080

    fun setContext(context: Context): ImagePipeline2 {
        this.context = context
        return this
    }

    fun scaleToMaxSize(): ImagePipeline2 {
        bitmap?.let { bm ->
            val matrix = Matrix()
            var scale = 1F
            // Scale the shorter side down to maxSize.
            if (bm.width > bm.height) {
                if (bm.height >= maxSize) {
                    scale = maxSize / bm.height.toFloat()
                }
            } else {
                if (bm.width >= maxSize) {
                    scale = maxSize / bm.width.toFloat()
                }
            }
            matrix.setScale(scale, scale)
            // The result replaces the held bitmap, with bilinear filtering on.
            bitmap = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
            maxSize = 1080
        }
        return this
    }

    fun setBitmap(bitmap: Bitmap?): ImagePipeline2 {
        this.bitmap = bitmap
        return this
    }

    fun loadFromUri(uri: Uri): ImagePipeline2 {
        var options = BitmapFactory.Options()
        // This first pass decodes only the header, so it learns the width without allocating
        // pixels.
        options.inJustDecodeBounds = true
        context.contentResolver.openInputStream(uri).use {
            BitmapFactory.decodeStream(it, null, options)
        }

        val outWidth = options.outWidth

        options = BitmapFactory.Options()
        options.inMutable = true
        options.inScaled = true
        // Equal source and target densities leave the decode unscaled by density.
        options.inTargetDensity = maxSize
        options.inDensity = maxSize
        var inSampleSize = 1
        // Integer division: width 4000 gives 3, width 800 gives 0 and falls back to 1; the decoder
        // may round the value down to a power of two, so 3 acts as 2.
        inSampleSize = if (outWidth / maxSize > 0) {
            outWidth / maxSize
        } else {
            1
        }
        options.inSampleSize = inSampleSize
        // RGB_565 uses 2 bytes per pixel and has no alpha, so transparency is lost.
        options.inPreferredConfig = Bitmap.Config.RGB_565

        context.contentResolver.openInputStream(uri).use {
            // The stream is reopened because the first pass consumed it; a failed decode leaves
            // the bitmap null.
            bitmap = BitmapFactory.decodeStream(it, null, options)
        }
        return this
    }

    fun getBitmap(): Bitmap? = bitmap

    fun rotate(rotateAngle: Float): ImagePipeline2 {
        bitmap?.let {
            val matrix = Matrix()
            matrix.setRotate(rotateAngle)
            // The output grows to fit the rotated bounds, so 100x50 rotated by 90 becomes 50x100.
            bitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
        }
        return this
    }

    fun crop(cutModel: CropRect): ImagePipeline2 {
        // Values are fractions of the current size: the origin comes from x and y, the size from
        // right minus left and bottom minus top. On 1000x800 with x 0.1, y 0.2, left 0.1, right
        // 0.6, top 0.2 and bottom 0.7, the result is 500x400 starting at (100, 160); a region
        // outside the bitmap makes createBitmap throw.
        bitmap?.let { bm ->
            bitmap = Bitmap.createBitmap(
                bm,
                (bm.width * cutModel.x).toInt(),
                (bm.height * cutModel.y).toInt(),
                (bm.width * (cutModel.right - cutModel.left)).toInt(),
                (bm.height * (cutModel.bottom - cutModel.top)).toInt()
            )
        }
        return this
    }

    suspend fun saveToCache(name: String, cacheDir: File): File {
        return withContext(Dispatchers.IO) {
            val file = File(cacheDir, name)
            if (file.exists()) {
                file.delete()
            }
            FileOutputStream(file).use {
                // With a null bitmap an empty file is still created and returned; quality 80 is
                // ignored for PNG.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 80, it)
            }
            file
        }
    }
}
