/*
 * Holds a callback that takes any Throwable and discards it without rethrowing.
 */
package app.net.api

val ThrowableIgnorer: (Throwable) -> Unit = { }
