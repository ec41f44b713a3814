/*
 * An empty () -> Unit lambda; calling it does nothing at all.
 */
package app.publish.filter

val noopOption1Action: () -> Unit = {}
