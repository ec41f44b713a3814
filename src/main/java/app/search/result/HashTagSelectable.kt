package app.search.result

/**
 * A search result section whose count and selected state can be changed in place.
 */
interface HashTagSelectable {
    fun update(count: Int)

    fun setSelected(selected: Boolean)
}
