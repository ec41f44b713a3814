/*
 * Handles a successful detail response: posts a FeedItemUpdateEvent with the item and audit
 * status, then publishes the detail to the view model.
 */
package app.detail.ui

import retrofit2.Response
import app.base.event.EventBus
import app.base.event.model.FeedItemUpdateEvent
import com.zensarel.hlg.model.main.feed.FeedItemDetail

class FeedItemDetailSuccessHandler(
    private val viewModel: FeedItemDetailViewModel,
    private val itemId: String,
) : suspend (Response<FeedItemDetail>) -> Unit {
    override suspend fun invoke(response: Response<FeedItemDetail>) {
        // A null body ends here, with no event and no update.
        val detail = response.body() ?: return
        EventBus.get().post(
            FeedItemUpdateEvent(
                itemId = itemId,
                itemStatus = detail.itemStatus,
                auditStatus = detail.auditStatus,
            )
        )
        viewModel.getDetail().value = detail
    }
}
