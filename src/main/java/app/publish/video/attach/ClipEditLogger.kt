/*
 * Singleton with one entry point that accepts clip-edit extra info; the body does nothing with it.
 */
package app.publish.video.attach

import com.kwai.video.clipkit.log.ClipEditExtraInfo

object ClipEditLogger {
    fun logExtraInfo(extraInfo: ClipEditExtraInfo) {
    }
}
