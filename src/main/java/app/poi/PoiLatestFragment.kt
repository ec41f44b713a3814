/*
 * Latest-route location feed, built like the heat screen but calling getLatestFeeds. The request
 * lambda reads hashtagId, cursor and ids at call time, so it uses the id from readArguments, set
 * in onViewCreated before the first load; null ids become empty strings.
 */
package app.poi

import android.os.Bundle
import app.account.PoiRepository
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 最新页面Fragment
 *
 * 展示location/latest页面的Feed列表
 */
@Route(path = "/app/location/latest")
class PoiLatestFragment : PoiFeedBaseFragment() {

    override val pagePath: String = "/app/location/latest"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.feedRequester = {
            PoiRepository
                .getInstance()
                .getLatestFeeds(
                    poiId = hashtagId,
                    cursor = viewModel.cursor,
                    sessionId = viewModel.lastFeedId ?: "",
                    requestId = viewModel.requestId.value ?: ""
                )
        }
    }

    companion object
}
