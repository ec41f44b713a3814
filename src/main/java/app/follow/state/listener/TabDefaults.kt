package app.follow.state.listener

/** The top navigation's default tab callbacks: a click does nothing more, a double tap is not consumed. */
object TabDefaultClickListener : () -> Unit {
    override fun invoke() {}
}

object TabDefaultFeedClickListener : () -> Unit {
    override fun invoke() {}
}

object FeedDefaultClickListener : () -> Unit {
    override fun invoke() {}
}

object TabDefaultDoubleClickListener : () -> Boolean {
    override fun invoke() = false
}

object FeedDefaultDoubleClickListener : () -> Boolean {
    override fun invoke() = false
}
