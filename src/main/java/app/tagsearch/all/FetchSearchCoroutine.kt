/*
 * Calls the tag search API with the shared search text, latitude and longitude, passing an empty
 * string for any null value; it must run inside a coroutine.
 */
package app.tagsearch.all

import app.api.TagSearchApi

internal suspend fun fetchSearch(fragment: TagSearchResultAllFragment) =
    TagSearchApi.getApi().let { api ->
        fragment.commonViewModel.searchContent.value.let {
            api.searchAllTags(
                it ?: "",
                fragment.commonViewModel.latitude.value ?: "",
                fragment.commonViewModel.longitude.value ?: ""
            )
        }
    }
