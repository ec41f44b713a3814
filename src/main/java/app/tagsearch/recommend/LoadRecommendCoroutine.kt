/*
 * Calls the all-tags search with an empty first argument and the shared latitude and longitude,
 * using empty strings when either is unset.
 */
package app.tagsearch.recommend

import app.api.TagSearchApi

class LoadRecommendCoroutine(
    private val fragment: TagSearchRecommendFragment
) {

    suspend fun load(params: HashMap<String, Any>): Any? {
        return TagSearchApi.getApi().searchAllTags("", fragment.commonViewModel.latitude.value ?: "", fragment.commonViewModel.longitude.value ?: "")
    }
}
