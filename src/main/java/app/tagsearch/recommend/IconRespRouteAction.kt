package app.tagsearch.recommend

import app.tagsearch.IconItem
import com.zensarel.hlg.ui.tagsearch.recommend.TagSearchRecommendFragment

/**
 * Maps the item type to a result sub-path: 2 is user, 3 is location, 4 is brand, 5 is goods. Any
 * other type does nothing.
 */
class IconRespRouteAction(
    private val iconResp: IconItem,
    private val fragment: TagSearchRecommendFragment
) : () -> Unit {
    override fun invoke() {
        when (iconResp.type) {
            2 -> {
                // Here resultPath is set before pagePath, the reverse of the order used by the
                // other route actions.
                fragment.navViewModel.resultPath.value = "/app/tagSearch/result/user"
                fragment.sharedViewModel.pagePath.value =
                    "/app/tagSearch/result"
            }

            3 -> {
                fragment.navViewModel.resultPath.value = "/app/tagSearch/result/location"
                fragment.sharedViewModel.pagePath.value =
                    "/app/tagSearch/result"
            }

            4 -> {
                fragment.navViewModel.resultPath.value = "/app/tagSearch/result/brand"
                fragment.sharedViewModel.pagePath.value =
                    "/app/tagSearch/result"
            }

            5 -> {
                fragment.navViewModel.resultPath.value = "/app/tagSearch/result/goods"
                fragment.sharedViewModel.pagePath.value =
                    "/app/tagSearch/result"
            }
        }
    }

}
