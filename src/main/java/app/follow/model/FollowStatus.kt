/*
 * Holds two mutable integer follow status codes, each defaulting to 0.
 */
package app.follow.model

data class FollowStatus(
    var followStatus: Int = 0,
    var followMeStatus: Int = 0
)
