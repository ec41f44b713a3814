package app.media.file

import android.content.Context

/**
 * Keeps the key of the last file the uploader finished, so a later step can reuse it; a failed
 * upload clears it.
 */
object MediaFileHelper {
    private const val PREFS = "media_file"
    private const val KEY = "last_upload"

    fun save(context: Context, key: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, key).apply()
    }

    fun clear(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY).apply()
    }
}
