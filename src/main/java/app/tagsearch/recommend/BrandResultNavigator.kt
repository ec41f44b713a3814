package app.tagsearch.recommend

import com.zensarel.hlg.ui.tagsearch.recommend.TagSearchRecommendFragment

class BrandResultNavigator(
    private val fragment: TagSearchRecommendFragment
) : () -> Unit {

    /**
     * Sets the result route first, then the brand sub-route under it.
     */
    override fun invoke() {
        fragment.sharedViewModel.c().value = "/app/tagSearch/result"
        fragment.navViewModel.i().value = "/app/tagSearch/result/brand"
    }
}
