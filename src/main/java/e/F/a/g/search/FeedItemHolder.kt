package e.F.a.g.search

/**
 * State of one search result section (user, hashtag or feed): whether its request is running (isLoading is the
 * same flag), whether it is selected, and its status (0 when the section has results, 1 when it is empty).
 */
class FeedItemHolder(val name: String, var requesting: Boolean, private var status: Int?) {
    var isSelected = false

    var isLoading: Boolean
        get() = requesting
        set(value) {
            requesting = value
        }

    /** The section's result count, as last set by setStatus. */
    val count: Int? get() = status

    fun setStatus(status: Int?) {
        this.status = status
    }
}
