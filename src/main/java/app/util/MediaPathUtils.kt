package app.util

/** Chooses what a publish request names a medium by: what a retry reuses, else the fresh value. */
object MediaPathUtils {
    /** The key saved when the medium was last processed, else [path]. */
    fun join(savedKey: String?, path: String): String = if (savedKey.isNullOrEmpty()) path else savedKey

    /** The saved rotation, else [rotation], in whole degrees. */
    fun resolveRotation(saved: Float?, rotation: Float): Int = (saved ?: rotation).toInt()
}
