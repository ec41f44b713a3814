/*
 * Logging facade. log discards its message, while the other methods forward to Timber. Several
 * pairs make the same call: d and debug, i and info, tag and withTag.
 */
package app.reporting.util

import timber.log.Timber

object Logger {
    fun log(message: String) {
        // 不输出日志
    }

    /** Sets the tag for the next message (Timber.tag) and returns this logger. */
    fun tag(tag: String): Logger {
        Timber.tag(tag)
        return this
    }

    fun withTag(tag: String) = tag(tag)

    fun verbose(message: String) = Timber.v(message)

    fun d(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun i(message: String) = Timber.i(message)

    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun error(message: String) = Timber.e(message)

    fun error(t: Throwable?, message: String) = Timber.e(t, message)
}
