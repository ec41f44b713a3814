/*
 * Builds file paths under two app cache subdirectories for publishing and cover editing, converts
 * content or file Uris to paths, loads a video thumbnail off the main thread, and starts a
 * storage-permission request for saving a file to the gallery. Each directory helper creates its
 * folder on first use, so the path builders can name files under them without checking for
 * existence. The gallery save passes the file, its extensionless path and the finished callback to
 * the permission request's callback object.
 */
package app.media

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.permission.PermissionHelper
import app.util.FileNameUtil
import com.kwai.yoda.util.FileUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImagePipeline {
    companion object {

        /**
         * Runs on the IO dispatcher and returns the resulting file, or null.
         */
        suspend fun loadVideoCover(context: Context, scheme: String): File? {
            // The loader's result is assigned inside the IO block and read only after withContext
            // returns, which happens once the block has finished.
            var file: File? = null
            withContext(Dispatchers.IO) {
                file = VideoThumbnailLoader(
                    scheme = scheme,
                    context = context
                ).load()
            }
            return file
        }


        /**
         * 发布照片/视频的缓存路径
         */
        fun getPublishCacheDir(context: Context): File {
            // mkdir creates only this single level under cacheDir, and the same File is returned
            // whether or not it was just created.
            val dir = File(context.cacheDir, "publish_cache_dir")
            if (!dir.exists()) {
                dir.mkdir()
            }
            return dir
        }

        /**
         * 封面编辑存储路径
         */
        fun getVideoCoverDir(context: Context): File {
            // getEditImagePath builds its paths on this directory, so every edited cover image is
            // placed here.
            val coverDir = File(context.cacheDir, "video_cover_dir")
            if (!coverDir.exists()) {
                coverDir.mkdir()
            }
            return coverDir
        }

        /**
         * 视频文件存储路径
         */
        fun getVideoFilePath(context: Context): String {
            // With a cache dir of <cache>, the result is <cache>/publish_cache_dir/, then the
            // generated VID_ name, then .mp4. Calling it also creates publish_cache_dir if it is
            // absent.
            return getPublishCacheDir(context).absolutePath + File.separator + FileNameUtil.generateFileName(
                "VID_"
            ) + ".mp4"
        }


        /**
         * The index becomes part of the name prefix, so index 2 gives the prefix EDIT_INDEX2, and
         * the png goes under video_cover_dir.
         */
        fun getEditImagePath(context: Context, index: Int): String {
            return getVideoCoverDir(context).absolutePath + File.separator + FileNameUtil.generateFileName(
                "EDIT_INDEX$index"
            ) + ".png"
        }

        /**
         * Uri转路径
         */
        fun getPathFromUri(context: Context?, uri: Uri): String? {
            // Scheme matching ignores case, so CONTENT and File also match. Any other scheme,
            // including a null one, yields null.
            return when {
                "content".equals(uri.scheme, ignoreCase = true) ->
                    FileUtil.getDataColumn(context, uri, null, null)
                "file".equals(uri.scheme, ignoreCase = true) -> uri.path
                else -> null
            }
        }

        fun saveJpegToGallery(
            file: File, fragmentManager: FragmentManager,
            context: Context,
            finished: (saved: Boolean) -> Unit = {},
            beforeRequest: () -> Unit = {}
        ) {
            // Drops the extension from the file name and keeps the rest of the path, so "/cache/IMG_1.jpg"
            // gives "/cache/IMG_1".
            val photoName = File(file.parent, file.nameWithoutExtension).path
            // Read and write external storage permissions are requested together, and
            // beforeRequest is handed to the helper unchanged.
            PermissionHelper.requestPermissions(context,
                fragmentManager,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), SaveVideoPermissionCallback(
                    photoName,
                    context,
                    file,
                    finished
                ),
                beforeRequest
            )
        }
    }
}
