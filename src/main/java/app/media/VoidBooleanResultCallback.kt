package app.media

/** A callback that takes one Boolean result and returns nothing. */
typealias VoidBooleanResultCallback = (result: Boolean) -> Unit
