/*
 * Maps an icon item's type to a result sub-path and navigates there: 2 is user, 3 location, 4
 * brand and 5 goods, each setting the keyword before switching the route to the shared result
 * screen.
 */
package app.tagsearch.recommend

import app.tagsearch.IconItem

class IconRespRouteAction(
    private val iconResp: IconItem,
    private val fragment: TagSearchRecommendFragment
) : () -> Unit {
    override fun invoke() {
        // Any other type, such as 1 or 6, matches no branch, so neither value changes and the tap
        // does nothing.
        when (iconResp.type) {
            2 -> {
                fragment.commonViewModel.keyword.value = "/app/tagSearch/result/user"
                fragment.navigatorViewModel.currentRoute.value =
                    "/app/tagSearch/result"
            }

            3 -> {
                fragment.commonViewModel.keyword.value = "/app/tagSearch/result/location"
                fragment.navigatorViewModel.currentRoute.value =
                    "/app/tagSearch/result"
            }

            4 -> {
                fragment.commonViewModel.keyword.value = "/app/tagSearch/result/brand"
                fragment.navigatorViewModel.currentRoute.value =
                    "/app/tagSearch/result"
            }

            5 -> {
                fragment.commonViewModel.keyword.value = "/app/tagSearch/result/goods"
                fragment.navigatorViewModel.currentRoute.value =
                    "/app/tagSearch/result"
            }
        }
    }

}
