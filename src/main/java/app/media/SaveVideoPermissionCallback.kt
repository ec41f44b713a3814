/*
 * Handles a permission result by copying a video into a shared "Before" gallery folder and then
 * passing show to resultCallback. On Android Q and later it creates a MediaStore row under
 * DCIM/Before and hands that row's URI to SaveVideoToGalleryCoroutine. Older versions copy the
 * file into external storage themselves and request a media scan. If any permission is denied,
 * nothing is saved and no callback is made.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID

/**
 * fileExtension is used without a leading dot, for example "mp4".
 */
class SaveVideoPermissionCallback(
    private val fileExtension: String,
    private val context: Context,
    private val videoFile: File,
    private val resultCallback: VoidBooleanResultCallback
) : (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {
    override fun invoke(
        permissions: Array<String>,
        grantResults: IntArray,
        show: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    // With extension "mov", the display name is the current millisecond timestamp
                    // followed by ".mov". An empty extension leaves just the timestamp.
                    put(
                        MediaStore.Video.Media.DISPLAY_NAME,
                        if (fileExtension.isNotEmpty())
                            "${System.currentTimeMillis()}.${fileExtension}"
                        else
                            System.currentTimeMillis().toString(),
                    )
                    // With no extension, the MIME type defaults to video/mp4.
                    put(
                        MediaStore.Video.Media.MIME_TYPE,
                        if (fileExtension.isNotEmpty())
                            "video/${fileExtension}"
                        else
                            "video/mp4"
                    )
                    put(
                        MediaStore.Video.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_DCIM + "/Before"
                    )
                }

                val resolver = context.contentResolver
                // insert can return null, and that value is passed on unchanged.
                val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)

                // The work is launched in a new scope, so invoke returns before the save finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    SaveVideoToGalleryCoroutine(context, videoFile, resultCallback, uri, show)
                }
            }
            // to support below Q, use below lines of code
            else {
                CoroutineScope(Dispatchers.IO).launch {
                    // mkdir creates only this single directory level under the external storage
                    // root.
                    val saveVideoFile = File(Environment.getExternalStorageDirectory(), "Before")
                    if (!saveVideoFile.exists())
                        saveVideoFile.mkdir()
                    CoroutineScope(Dispatchers.IO).launch {

                        // A random UUID name keeps repeated saves from overwriting each other. An
                        // empty extension falls back to ".mp4".
                        val destFileName = if (fileExtension.isNotEmpty())
                            "${UUID.randomUUID()}.${fileExtension}"
                        else
                            "${UUID.randomUUID()}.mp4"
                        val destFile = File(saveVideoFile, destFileName)
                        withContext(Dispatchers.IO) {
                            FileOutputStream(destFile).use { output ->
                                BufferedInputStream(FileInputStream(videoFile)).use { output1 ->
                                val buf = ByteArray(1024)
                                var c: Int
                                // c holds the number of bytes read, so the final partial chunk is
                                // written exactly until read returns -1.
                                while (output1.read(buf).also { c = it } != -1) {
                                    output.write(buf, 0, c)
                                }
                                output1.close()
                                }
                            }
                        }
                        // Refresh Gallery
                        withContext(Dispatchers.Main) {
                            // The scan broadcast makes the new file show up in gallery apps on
                            // these older versions.
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
                                val contentUri = Uri.fromFile(destFile)
                                mediaScanIntent.data = contentUri
                                context.sendBroadcast(mediaScanIntent)
                            }
                            // The result callback runs on the main thread only after the copy and
                            // the scan request are done.
                            resultCallback(show)
                        }
                    }
                }
            }
        }
    }
}
