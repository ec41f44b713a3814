package app.tagsearch.all

import app.api.TagSearchApi
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllFragment

internal suspend fun fetchSearch(fragment: TagSearchResultAllFragment) =
    TagSearchApi.factory.create().let { api ->
        fragment.commonViewModel.searchContent.value.let {
            // A null search text, latitude or longitude is sent as an empty string.
            api.searchAllTags(
                it ?: "",
                fragment.commonViewModel.latitude.value ?: "",
                fragment.commonViewModel.longitude.value ?: ""
            )
        }
    }
