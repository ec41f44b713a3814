/*
 * Saves a bitmap as a PNG at quality 100 into a "Before" folder in shared storage once every
 * permission result is granted, then calls back on the main thread. The class is itself a
 * four-argument function, so an instance can be passed wherever a handler of that shape is
 * expected; invoke only forwards to saveBitmap. On Android Q and later the image goes through
 * MediaStore. On older versions it is written straight to a file and the media scanner is
 * notified. The callback receives the isRequest flag, not a result of the save.
 */
package app.base

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagePipeline(val context: Context, val bitmap: Bitmap, val callback: (Boolean) -> Unit) :
    (Array<out String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {
    fun saveBitmap(
        permissions: Array<out String>,
        grantResults: IntArray,
        isRequest: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // all on an empty array returns true, so an empty grantResults goes straight to saving.
        // Any denied entry skips everything, and the callback is then never called.
        if (grantResults.all { permissionResult ->
                permissionResult == PackageManager.PERMISSION_GRANTED
            }) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValue = ContentValues()
                contentValue.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis().toString())
                contentValue.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                // This puts the entry in DCIM/Before under a timestamp name. The insert runs on
                // the calling thread, before the coroutine starts.
                contentValue.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Before")
                val uri = context.contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValue)
                CoroutineScope(Dispatchers.IO).launch {
                    // If insert returned null, nothing is written and the callback is not invoked.
                    if (uri != null) {
                        withContext(Dispatchers.IO) {
                            context.contentResolver.openOutputStream(uri)?.use { stream ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            }
                        }
                        // use has already closed the stream, so the callback runs after the write
                        // has finished.
                        withContext(Dispatchers.Main) {
                            callback(isRequest)
                        }

                    }
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    // Before Q the folder sits at the root of external storage, not under DCIM.
                    // mkdir creates only this last directory level.
                    val imageDir = File(Environment.getExternalStorageDirectory(), "Before")
                    if (!imageDir.exists()) {
                        imageDir.mkdir()
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        // A random UUID name avoids clashes between saves made in the same
                        // millisecond.
                        val file = File(imageDir, UUID.randomUUID().toString() + ".png")
                        withContext(Dispatchers.IO) {
                            FileOutputStream(file).use { stream ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            }
                        }
                        withContext(Dispatchers.Main) {
                            // The scan broadcast asks the media scanner to index the new file, so
                            // it shows up in the media store.
                            context.sendBroadcast(
                                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(file))
                            )
                            callback(isRequest)

                        }
                    }
                }
            }
        }

    }

    override fun invoke(p1: Array<out String>, p2: IntArray, p3: Boolean, p4: ArrayList<Boolean>) {
        saveBitmap(p1, p2, p3, p4)
    }

}
