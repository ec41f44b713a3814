/*
 * Another empty () -> Unit lambda, with nothing done on invoke.
 */
package app.publish.filter

val noopOption3Action: () -> Unit = {}
