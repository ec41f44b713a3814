/*
 * Sets the navigator route to the tag search result page and puts the goods sub-route into the
 * shared keyword.
 */
package app.tagsearch.recommend


class GoodsResultNavigator(
    private val fragment: TagSearchRecommendFragment
) : () -> Unit {

    override fun invoke() {
        fragment.navigatorViewModel.currentRoute.value = "/app/tagSearch/result"
        fragment.commonViewModel.keyword.value = "/app/tagSearch/result/goods"
    }
}
