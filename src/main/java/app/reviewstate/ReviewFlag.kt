/*
 * Holds one process-wide review flag in memory, starting false, never persisted.
 */
package app.reviewstate

object ReviewFlag {
    var enabled: Boolean = false
}
