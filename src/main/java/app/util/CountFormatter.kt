package app.util

/**
 * Counts the server sends as text: a plain number below 10000, else tens of thousands with one
 * decimal and "w" (e.g. "1.2w"). Adding to an abbreviated count leaves it as it is, since its
 * exact value is not known; a missing count counts as 0.
 */
object CountFormatter {
    fun add(count: String?, delta: Int): String {
        val n = if (count.isNullOrEmpty()) 0L else count.toLongOrNull() ?: return count
        val sum = n + delta
        return if (sum < 10000) sum.toString() else String.format(java.util.Locale.ROOT, "%.1fw", sum / 10000.0)
    }
}
