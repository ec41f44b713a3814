/*
 * Caches the "mmkv_like" flag from GlobalMmkvHolder.mmkv, defaulting to true, and lets it be
 * switched off for good.
 */
package app.base

import app.media.GlobalMmkvHolder

object MmkvLikeConfig {
    private var enabled: Boolean

    init {
        enabled = GlobalMmkvHolder.mmkv.getBoolean("mmkv_like", true)
    }

    val isEnabled: Boolean
        get() = enabled

    fun disable() {
        GlobalMmkvHolder.mmkv.putBoolean("mmkv_like", false).commit()
        enabled = false
    }
}
