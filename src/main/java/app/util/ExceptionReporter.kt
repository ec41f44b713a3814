package app.util

import android.util.Log

/** Records caught exceptions that should not crash the app. */
object ExceptionReporter {
    @JvmStatic
    fun report(e: Throwable) {
        Log.e("ExceptionReporter", e.message ?: e.javaClass.name, e)
    }
}
