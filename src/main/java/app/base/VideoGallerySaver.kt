/*
 * Copies a local video file into the device gallery once a permission result arrives, then reports
 * back on the main thread. VideoGallerySaver is itself the permission-result callback, and it acts
 * only when every grant result is granted, or when there are none, since all on an empty array is
 * true. On Android Q and later it inserts a MediaStore row under DCIM/Before and streams the file
 * into the returned Uri. On older versions it writes a file into a Before folder on external
 * storage and asks the media scanner to index it.
 */
package app.base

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
 * extension is given without a dot; when it is empty, each branch falls back differently, as noted
 * at the naming steps below.
 */
class VideoGallerySaver(
    private val extension: String,
    private val context: Context,
    private val sourceFile: File,
    private val resultCallback: (Boolean) -> Unit
) : (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {
    /**
     * isRequest is not used for any decision; it is handed unchanged to resultCallback once the
     * copy finishes.
     */
    override fun invoke(
        permissions: Array<String>,
        grantResults: IntArray,
        isRequest: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // If grantResults contains all 0s then you have write permission
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            when {
                // From Q on, the file is created through MediaStore instead of a direct path on
                // external storage.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    // If you have write permission create new file to save the video
                    val values = ContentValues()
                    // The name is the current time in milliseconds, so extension "mp4" gives
                    // "<millis>.mp4", while an empty extension gives a bare number with no suffix.
                    values.put(
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        if (extension.isNotEmpty()) "${System.currentTimeMillis()}.$extension" else System.currentTimeMillis().toString()
                    )
                    // For example, extension "webm" gives "video/webm", and an empty extension
                    // gives "video/mp4".
                    values.put(MediaStore.MediaColumns.MIME_TYPE, if (extension.isNotEmpty()) "video/$extension" else "video/mp4")
                    // RELATIVE_PATH is a MediaColumns column reached through
                    // MediaStore.Audio.Media; it places the new video in DCIM/Before.
                    values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Before")


                    // Uri of newly created file
                    val uri: Uri? = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                    // If insert returned null, the let block is skipped, so nothing is copied and
                    // resultCallback is never called.
                    CoroutineScope(
                        Dispatchers.IO
                    ).launch {
                        // Open output stream to create new file
                        uri?.let {
                            withContext(Dispatchers.IO) {
                                // If openOutputStream returns null, the copy is skipped but
                                // resultCallback still runs afterwards.
                                context.contentResolver.openOutputStream(it)?.use { outputStream ->
                                    // Open input stream and pass it to the output stream
                                    BufferedInputStream(FileInputStream(sourceFile)).use { inputStream ->
                                        val buffer = ByteArray(1024)
                                        // Copies in chunks of up to 1024 bytes until read returns
                                        // -1; writing only count bytes keeps the last partial
                                        // chunk exact, so a 2500-byte file is written as 1024,
                                        // 1024 and 452.
                                        while (true) {
                                            val count = inputStream.read(buffer)
                                            if (count == -1) break
                                            outputStream.write(buffer, 0, count)
                                        }
                                    }
                                }
                            }

                            // Show callback
                            withContext(Dispatchers.Main) {
                                // Switching to Main lets the callback touch the UI.
                                resultCallback(isRequest)
                            }
                        }
                    }
                }
                else -> {
                    CoroutineScope(
                        Dispatchers.IO
                    ).launch {
                        // Gallery folder on external storage
                        val directory = File(Environment.getExternalStorageDirectory(), "Before")
                        // Create the folder if it is missing
                        if (!directory.exists()) {
                            // mkdir creates only the last folder level and its result is not
                            // checked.
                            directory.mkdir()
                        }

                        // This is a separate coroutine that the outer one does not wait for; the
                        // name is a random UUID, and an empty extension falls back to ".mp4".
                        CoroutineScope(
                            Dispatchers.IO
                        ).launch {
                            // Create new file
                            val imageFile = File(
                                directory,
                                if (extension.isNotEmpty()) "${UUID.randomUUID()}.$extension" else "${UUID.randomUUID()}.mp4"
                            )

                            // Open output stream to create new file
                            withContext(Dispatchers.IO) {
                                FileOutputStream(imageFile).use { outputStream ->
                                    // Open input stream and pass it to the output stream
                                    BufferedInputStream(FileInputStream(sourceFile)).use { inputStream ->
                                        val buffer = ByteArray(1024)
                                        while (true) {
                                            val count = inputStream.read(buffer)
                                            if (count == -1) break
                                            outputStream.write(buffer, 0, count)
                                        }
                                    }
                                }
                            }

                            // The scanner broadcast is sent after the stream is closed, so the
                            // gallery indexes the complete file before resultCallback runs.
                            withContext(Dispatchers.Main) {
                                // Update the gallery with newly created file
                                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)))

                                // Show callback
                                resultCallback(isRequest)
                            }
                        }
                    }
                }
            }
        }
    }
}
