/*
 * Writes a bitmap as a full-quality PNG into the shared gallery once a permission request reports
 * every permission granted. The handler is itself a function of the permission results, so it can
 * be passed wherever such a callback is expected, and invoke simply forwards to
 * onRequestPermissionsResult. On Android Q and later the image goes through MediaStore into
 * DCIM/Before. On earlier versions it is written directly to a Before folder in external storage
 * and a media scan broadcast follows. In both paths the callback runs on the main thread after the
 * write.
 */
package app.media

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

/**
 * onFinished holds the Context used for the content resolver and the broadcast. callback receives
 * isRequest, not a success flag.
 */
class SaveImagePermissionHandler(
    private val onFinished: Context,
    private val bitmap: Bitmap,
    private val callback: (Boolean) -> Unit
) : (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {

    override fun invoke(
        permissions: Array<String>,
        grantResults: IntArray,
        isRequest: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        onRequestPermissionsResult(permissions, grantResults, isRequest, isShowDialog)
    }

    fun onRequestPermissionsResult(
        permissions: Array<String>,
        grantResults: IntArray,
        isRequest: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // The loop stops at the first denied entry, and an empty grantResults array leaves
        // isAllGrant true. If any permission is denied, nothing is saved and callback is never
        // invoked.
        var isAllGrant = true
        for (grantResult in grantResults) {
            val grant = grantResult == PackageManager.PERMISSION_GRANTED
            if (!grant) {
                isAllGrant = false
                break
            }
        }
        if (isAllGrant) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues()
                // The display name is the current epoch time in milliseconds with no extension.
                // MIME_TYPE tells MediaStore the content is PNG.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis().toString())
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}/Before")
                // insert runs on the calling thread before the coroutine starts. A null Uri makes
                // the coroutine do nothing, so callback is not called.
                val uri =
                    onFinished.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                CoroutineScope(Dispatchers.IO).launch {
                    if (uri != null) {
                        withContext(Dispatchers.IO) {
                            onFinished.contentResolver.openOutputStream(uri)?.use {
                                // PNG is lossless, so the quality value of 100 does not change the
                                // output. If openOutputStream returns null, the write is skipped
                                // but callback still runs.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                            }
                        }
                        withContext(Dispatchers.Main) {
                            callback.invoke(isRequest)
                        }
                    }
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    // getExternalStorageDirectory is the shared storage root on these older
                    // versions, and mkdir creates only the Before folder under it.
                    val dcimPath = File(Environment.getExternalStorageDirectory(), "Before")
                    if (!dcimPath.exists()) {
                        dcimPath.mkdir()
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        // Each save gets a random UUID file name, such as <uuid>.png inside
                        // Before.
                        val imageFile = File(dcimPath, "${UUID.randomUUID()}.png")
                        withContext(Dispatchers.IO) {
                            val fileOutputStream = FileOutputStream(imageFile)
                            fileOutputStream.use {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                            }
                        }
                        withContext(Dispatchers.Main) {
                            //发送广播刷新相册
                            onFinished.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)))
                            // callback runs on the main thread only after the scan broadcast has
                            // been sent.
                            callback.invoke(isRequest)
                        }
                    }

                }
            }
        }
    }


}
