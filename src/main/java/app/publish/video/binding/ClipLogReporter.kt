package app.publish.video.binding

import com.kwai.video.clipkit.log.ClipEditExtraInfo

/**
 * Holds no state, so callers may invoke it from anywhere.
 */
object ClipLogReporter {
    // Intentionally does nothing with the extra info.
    fun logExtraInfo(extraInfo: ClipEditExtraInfo) {
    }
}
