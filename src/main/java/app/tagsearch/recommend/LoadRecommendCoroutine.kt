package app.tagsearch.recommend

import app.api.TagSearchApi
import com.zensarel.hlg.ui.tagsearch.recommend.TagSearchRecommendFragment

class LoadRecommendCoroutine(
    private val fragment: TagSearchRecommendFragment
) {

    /**
     * params is unused. A missing latitude or longitude is sent as an empty string, not null.
     */
    suspend fun load(params: HashMap<String, Any>): Any? {
        return TagSearchApi.factory.searchAllTags("", fragment.navViewModel.latitude.value ?: "", fragment.navViewModel.longitude.value ?: "")
    }
}
