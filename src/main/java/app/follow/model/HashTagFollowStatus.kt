/*
 * Holds one mutable integer follow status, defaulting to 1, not 0.
 */
package app.follow.model

data class HashTagFollowStatus(
    var followStatus: Int = 1,
)
