/*
 * Builds a publish request from a craft and the given publish models and sends it through the
 * publish API, returning the raw Retrofit response so callers can check its status and body.
 */
package com.zensarel.hlg.ui.publish

import app.api.PublishApi
import app.publish.craft.model.Craft
import com.zensarel.hlg.model.poi.LocationPublishItem
import com.zensarel.hlg.model.publish.PublishRequestModel
import com.zensarel.hlg.model.publish.PublishResp
import com.zensarel.hlg.model.publish.publish.PublishModel

internal suspend fun requestPublish(craft: Craft, publishModelList: List<PublishModel>): retrofit2.Response<PublishResp> {
    return PublishApi.provider.getApi().publishItem(
        PublishRequestModel(
            type = craft.type,
            items = publishModelList,
            content = craft.title,
            hashTags = craft.hashTag?.let { listOf(it) } ?: null,
            location = if (craft.location?.poiId == null || craft.location?.poiName == null) {
                // Location is left out unless both the poi id and the poi name are set.
                null
            } else {
                LocationPublishItem(craft.location?.poiId!!, craft.location?.poiName!!)
            },
            uploadToken = craft.uploadToken
        )
    )
}
