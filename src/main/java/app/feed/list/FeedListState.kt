/*
 * The three states a feed list can be in: empty, normal or error.
 */
package app.feed.list

enum class FeedListState {
    EMPTY,
    NORMAL,
    ERROR
}
