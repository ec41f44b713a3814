/*
 * Builds a discovery feed request from the fragment's view model and optional extras, then returns
 * the API's result.
 */
package app.discovery.lite

import app.api.DiscoveryApi
import com.zensarel.hlg.ui.discovery.lite.LiteDiscoveryFeedFragment

class LiteFeedLoader(private val fragment: LiteDiscoveryFeedFragment) {
    suspend operator fun invoke(extra: HashMap<String, String>?): Any? {
        val channelId = fragment.viewModel.classId
        // Absent extras or keys default type to 3 and scene to 0.
        val type = extra?.get("request_type")?.toInt() ?: 3
        val scene = extra?.get("request_scene")?.toInt() ?: 0
        val address = fragment.viewModel.requestId.value ?: ""
        return DiscoveryApi.createApi().fetchDiscoveryFeed(channelId,
            type,
            scene,
            false, address)
    }
}
