package crash.report

import timber.log.Timber

/** Reports a caught exception: it goes to the log as an error, nothing is uploaded. */
object ExceptionReporter {
    @JvmStatic
    fun report(t: Throwable) = Timber.e(t)
}
