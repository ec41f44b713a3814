package app.hint

import app.media.GlobalMmkvHolder

/**
 * Keeps the push hint the server sent last, under its own key in the global store.
 */
object PushHintStore {
    fun save(key: String?, value: String?) {
        if (key.isNullOrEmpty()) return
        GlobalMmkvHolder.mmkv.putString(key, value ?: "")
    }
}
