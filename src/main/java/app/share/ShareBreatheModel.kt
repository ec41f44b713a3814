/*
 * Immutable value holding a channel name, an integer time and a breathe flag.
 */
package app.share

data class ShareBreatheModel(val channel: String, val time: Int, val isBreathe: Boolean)
