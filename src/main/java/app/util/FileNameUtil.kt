package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

object FileNameUtil {
    private val counter = AtomicInteger()

    /** The prefix plus a time stamp and a running number, so names made in one millisecond differ. */
    @JvmStatic
    fun generateFileName(prefix: String): String {
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        return prefix + stamp + "_" + counter.incrementAndGet()
    }
}
