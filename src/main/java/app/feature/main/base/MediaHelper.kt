package app.feature.main.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import app.permission.PermissionHelper
import java.io.File
import java.io.FileOutputStream

/** The media steps of the video publish page. */
object MediaHelper {
    /** Runs [granted] once the app may read the picked media; nothing runs if the user refuses. */
    fun requestPermission(fragmentManager: FragmentManager, context: Context, granted: () -> Unit) {
        PermissionHelper.requestPermissions(
            context,
            fragmentManager,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            { _: Array<String>, results: IntArray, _: Boolean, _: ArrayList<Boolean> ->
                if (results.all { it == PackageManager.PERMISSION_GRANTED }) granted()
            }
        )
    }

    /** Writes [bitmap] to [file] as a JPEG. */
    fun saveBitmap(bitmap: Bitmap, file: File) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
