/*
 * Removes duplicates from a list and keeps the first occurrence of each element in its original
 * order, so [a, b, a] gives [a, b]. Elements are compared with equals through contains, which
 * makes each call quadratic in the list length.
 */
package app.feedback

import com.velbeno.gifshow.models.QMedia

object ListDeduper {

    fun dedupeMedia(source: ArrayList<QMedia>): ArrayList<QMedia> {
        val unique = ArrayList<QMedia>()
        for (item in source) {
            if (!unique.contains(item)) {
                unique.add(item)
            }
        }
        return unique
    }

    fun <T> dedupeStrings(source: List<T>): List<T> {
        val unique = ArrayList<T>()
        for (item in source) {
            if (!unique.contains(item)) {
                unique.add(item)
            }
        }
        return unique
    }
}
