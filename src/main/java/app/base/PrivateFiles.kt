package app.base

import android.content.Context
import java.io.File

/**
 * A named file in the app's private files directory.
 */
object PrivateFiles {
    fun getFile(context: Context, name: String): File = File(context.filesDir, name)
}
