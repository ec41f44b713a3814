/*
 * Forwards each clip-kit log call to the app's Logger under the same tag, mapping e, i, v, d and w
 * to error, info, verbose, debug and warn.
 */
package app.startup

import com.kwai.video.clipkit.KSClipLogger
import app.reporting.util.Logger

class ClipLogAdapter : KSClipLogger {
    override fun e(tag: String, msg: String, tr: Throwable?) {
        Logger.tag(tag).error(tr, msg)
    }

    override fun i(tag: String, msg: String) {
        Logger.tag(tag).info(msg)
    }

    override fun v(tag: String, msg: String) {
        Logger.tag(tag).verbose(msg)
    }

    override fun d(tag: String, msg: String) {
        Logger.tag(tag).debug(msg)
    }

    override fun w(tag: String, msg: String) {
        Logger.tag(tag).warn(msg)
    }
}
