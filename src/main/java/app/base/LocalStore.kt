/*
 * Every accessor here, under each alias, returns the default instance from MMKV.defaultMMKV() and
 * holds no state of its own.
 */
package app.base

import com.tencent.mmkv.MMKV

/**
 * The app's key-value store: one MMKV store, read and written under its several spellings.
 */
object LocalStore {
    val kvStore get() = KvStore
    val localStore get() = KvStore
    val instance get() = this

    fun preferences(): MMKV = KvStore.mmkv()
    fun prefs() = preferences()
    fun store() = preferences()
    fun get() = preferences()
    fun getDefault() = preferences()
    fun getInstance() = preferences()

    object KvStore {
        // MMKV must be initialized before the first call, or the library throws.
        fun mmkv(): MMKV = MMKV.defaultMMKV()
        fun getMmkv() = mmkv()
        fun get() = mmkv()
        fun prefs() = mmkv()
        fun preferences() = mmkv()
        fun getPreferences() = mmkv()
        fun getDefault() = mmkv()
        // Reads with the given default, which is returned when the key is missing.
        fun getString(key: String, defaultValue: String?) = mmkv().getString(key, defaultValue)
    }
}
