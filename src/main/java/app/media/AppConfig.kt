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
package app.media

/** The app's environment and feature settings under the name some callers import. */
typealias AppConfig = app.base.FeatureConfig
