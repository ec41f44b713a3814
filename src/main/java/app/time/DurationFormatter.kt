package app.time

/**
 * Time rules for the time labels between list items (comments): a label is shown when two items are
 * more than [TimeFormatter.INTERVAL_MS] apart or fall in different slots, and items older than
 * [TimeFormatter.WINDOW_MS] from now are labelled apart from recent ones.
 */
object DurationFormatter {
    object TimeFormatter {
        const val INTERVAL_MS = 5 * 60 * 1000L
        const val WINDOW_MS = 24 * 60 * 60 * 1000L

        /** True when both times fall in the same [INTERVAL_MS] slot. */
        fun isSameSlot(first: Long, second: Long): Boolean = first / INTERVAL_MS == second / INTERVAL_MS

        /** True when [time] lies within [WINDOW_MS] before [now]. */
        fun isWithin(now: Long, time: Long): Boolean = now - time in 0..WINDOW_MS

        /** True when [current] comes more than [INTERVAL_MS] after [previous]. */
        fun isBeyondInterval(previous: Long, current: Long): Boolean = current - previous > INTERVAL_MS
    }
}
