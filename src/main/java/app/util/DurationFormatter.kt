package app.util

import java.util.Locale

object DurationFormatter {
    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour; negative values show as 00:00. */
    @JvmStatic
    fun format(millis: Long): String {
        val total = (millis.coerceAtLeast(0) + 500) / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }
}
