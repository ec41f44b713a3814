/*
 * Sends the user to the shared search result screen for hashtags, assigning the route first and
 * then the keyword sub-path.
 */
package app.tagsearch.recommend


class HashtagRouteAction(private val fragment: TagSearchRecommendFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigatorViewModel.currentRoute.value =
            "/app/tagSearch/result"
        fragment.commonViewModel.keyword.value = "/app/tagSearch/result/hashtag"
    }
}
