package app.base

object MmkvLikeConfig {
    private var enabled: Boolean

    /**
     * Read once on first access. A missing key counts as enabled.
     */
    init {
        enabled = KvStore.store().getBoolean("mmkv_like", true)
    }

    val isEnabled: Boolean
        get() = enabled

    fun disable() {
        KvStore.store().putBoolean("mmkv_like", false).commit()
        enabled = false
    }
}
