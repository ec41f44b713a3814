/*
 * Heat-route location feed: onCreate hands the view model a request for heat feeds. The lambda
 * reads hashtagId, cursor and ids when it runs, so it sees the id readArguments sets later; null
 * ids go as empty strings.
 */
package app.poi

import android.os.Bundle
import app.account.PoiRepository
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/location/heat")
class PoiHeatFragment : PoiFeedBaseFragment() {

    override val pagePath: String = "/app/location/heat"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.feedRequester = {
            PoiRepository
                .getInstance()
                .getHeatFeeds(
                    poiId = hashtagId,
                    cursor = viewModel.cursor,
                    sessionId = viewModel.lastFeedId ?: "",
                    requestId = viewModel.requestId.value ?: ""
                )
        }
    }

    companion object
}
