package app.media

/**
 * Build flavour switches. This build is not the CN test build.
 */
object AppConfig {
    object AppEnv {
        const val isCnTest = false
        fun isLiteMode() = false
    }
}
