package app.startup

import com.kwai.video.ksuploaderkit.KSUploaderKitLogger

class UploaderKitLogger : KSUploaderKitLogger {

    override fun v(tag: String, msg: String) {
        s.a.b_2.a(tag).e(msg)
    }

    override fun d(tag: String, msg: String) {
        s.a.b_2.a(tag).a(msg)
    }

    override fun i(tag: String, msg: String) {
        s.a.b_2.a(tag).d(msg)
    }

    override fun w(tag: String, msg: String) {
        s.a.b_2.a(tag).f(msg)
    }

    /**
     * Only msg is logged here; the throwable tr is not forwarded.
     */
    override fun e(tag: String, msg: String, tr: Throwable) {
        s.a.b_2.a(tag).b(msg)
    }
}
