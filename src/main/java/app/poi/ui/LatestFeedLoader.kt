package app.poi.ui

import app.api.PoiFeedApi
import com.zensarel.hlg.ui.poi.PoiLatestFragment

/**
 * A missing requestId is sent as an empty string.
 */
suspend fun PoiLatestFragment.loadLatestFeed(
    params: HashMap<String, String>
) = PoiFeedApi.instance().fetchLatest(locationId, viewModel.lastFeedId, viewModel.cursor, viewModel.requestId.value ?: "")
