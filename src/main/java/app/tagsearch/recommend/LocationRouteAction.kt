package app.tagsearch.recommend

import com.zensarel.hlg.ui.tagsearch.recommend.TagSearchRecommendFragment

class LocationRouteAction(private val fragment: TagSearchRecommendFragment) : () -> Unit {
    override fun invoke() {
        // Switches to the result page first, then sets the location sub-path.
        fragment.sharedViewModel.pagePath.value =
            "/app/tagSearch/result"
        fragment.navViewModel.resultPath.value = "/app/tagSearch/result/location"
    }
}
