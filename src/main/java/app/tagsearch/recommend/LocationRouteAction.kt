/*
 * Sends the user to the shared search result screen for locations, assigning the route first and
 * then the keyword sub-path.
 */
package app.tagsearch.recommend


class LocationRouteAction(private val fragment: TagSearchRecommendFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigatorViewModel.currentRoute.value =
            "/app/tagSearch/result"
        fragment.commonViewModel.keyword.value = "/app/tagSearch/result/location"
    }
}
