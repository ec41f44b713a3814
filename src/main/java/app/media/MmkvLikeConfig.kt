/*
 * Caches the persisted "mmkv_like" flag, which defaults to true. disableLike stores false and
 * updates the cached value.
 */
package app.media

object MmkvLikeConfig {
    var isLikeEnabled = true
        private set

    init {
        isLikeEnabled = GlobalMmkvHolder.mmkv.getBoolean("mmkv_like", true)
    }

    fun disableLike() {
        GlobalMmkvHolder.mmkv.putBoolean("mmkv_like", false).commit()
        isLikeEnabled = false
    }
}
