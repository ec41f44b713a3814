package app.publish

import app.api.PublishApi
import app.publish.craft.model.Craft
import com.zensarel.hlg.model.poi.LocationPublishItem
import com.zensarel.hlg.model.publish.PublishRequestModel
import com.zensarel.hlg.model.publish.PublishResp
import com.zensarel.hlg.model.publish.publish.PublishModel
import retrofit2.Response

/** Creates a post on the server from a draft and its uploaded media. */
object PublishRepository {
    /** The draft's title is the post's text; its hashtag and place go with it. */
    suspend fun publish(craft: Craft?, items: List<PublishModel>): Response<PublishResp> =
        PublishApi.provider.getApi().publishItem(
            PublishRequestModel(
                craft?.type ?: 1,
                items,
                craft?.title,
                craft?.hashTag?.let { listOf(it) },
                craft?.location?.let { LocationPublishItem(it.poiId, it.name) },
            )
        )
}
