/*
 * A () -> Unit that has an empty body and no effect.
 */
package app.publish.filter

val noopOption2Action: () -> Unit = {}
