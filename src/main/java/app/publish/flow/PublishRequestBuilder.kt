/*
 * Builds the publish request from the craft draft and the given publish models, sends it through
 * the publish API and returns the call's result.
 */
package app.publish.flow

import app.api.PublishApi
import app.publish.craft.model.Craft as CreationInfo
import com.zensarel.hlg.model.poi.LocationPublishItem
import com.zensarel.hlg.model.publish.PublishRequestModel
import com.zensarel.hlg.model.publish.publish.PublishModel

class PublishRequestBuilder(
    private val publishModelList: List<PublishModel>,
    private val draft: CreationInfo
) : suspend (HashMap<String, Any>) -> Any? {
    override suspend operator fun invoke(p1: HashMap<String, Any>): Any? {
        // The hash tag becomes a one-element list, or null when absent; the upload token is passed
        // through.
        return PublishApi.provider.getApi().publishItem(
            PublishRequestModel(
                draft.type,
                publishModelList,
                draft.content,
                draft.hashTag?.let { listOf(it) },
                draft.location?.let { entry ->
                    // 仅当地点的两个字段都存在时才提交
                    if (entry.poiId != null && entry.address != null) {
                        LocationPublishItem(
                            entry.poiId!!,
                            entry.address!!
                        )
                    } else {
                        // Any missing field drops the whole location, e.g. a poiId without an
                        // address sends null.
                        null
                    }
                },
                draft.uploadToken
            )
        )
    }
}
