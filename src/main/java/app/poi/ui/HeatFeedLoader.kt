package app.poi.ui

import app.api.PoiFeedApi
import com.zensarel.hlg.ui.poi.PoiHeatFragment

/**
 * A missing requestId is sent as an empty string.
 */
suspend fun PoiHeatFragment.loadHeatFeed(
    params: HashMap<String, String>
) = PoiFeedApi.instance().fetchHeat(locationId,viewModel.lastFeedId,viewModel.cursor,viewModel.requestId.value?:"")
