/*
 * Sends the uploader kit's log calls to Timber, tagging each message with the tag the kit passes
 * in. EditorSdkInitTask installs it through KSUploaderKitLog.
 */
package app.startup

import com.kwai.video.ksuploaderkit.KSUploaderKitLogger

class UploaderKitLogger : KSUploaderKitLogger {

    override fun v(tag: String, msg: String) {
        timber.log.Timber.tag(tag).v(msg)
    }

    override fun d(tag: String, msg: String) {
        timber.log.Timber.tag(tag).i(msg)
    }

    override fun i(tag: String, msg: String) {
        timber.log.Timber.tag(tag).d(msg)
    }

    override fun w(tag: String, msg: String) {
        timber.log.Timber.tag(tag).w(msg)
    }

    override fun e(tag: String, msg: String, tr: Throwable) {
        timber.log.Timber.tag(tag).e(msg)
    }
}
