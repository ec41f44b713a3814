package app.util

import android.os.Build

object FileProviderHelper {
    /** Android 10 and up: media is reached through content URIs, not file paths. */
    @JvmStatic
    fun isScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
