package app.startup

import e.s.j.g.o_2
import timber.log.Timber

/**
 * Forwards both message and throwable logging to Timber unchanged.
 */
class LogAdapter : o_2 {
    override fun a(tag: String?, message: String?) {
        Timber.tag(tag ?: "").i(message)
    }

    override fun a(throwable: Throwable?) {
        Timber.e(throwable)
    }
}
