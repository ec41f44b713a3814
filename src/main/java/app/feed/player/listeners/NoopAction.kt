/*
 * An empty () -> Unit lambda; invoking it has no effect.
 */
package app.feed.player.listeners

val noopAction: () -> Unit = {}
