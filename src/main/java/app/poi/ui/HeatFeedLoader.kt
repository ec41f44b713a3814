/*
 * Fetches heat feeds for the hashtag from the view model's paging state; null ids are sent as
 * empty strings.
 */
package app.poi.ui

import app.account.PoiRepository
import app.poi.PoiHeatFragment

suspend fun PoiHeatFragment.loadHeatFeed(
    params: HashMap<String, String>
) = PoiRepository.getInstance().getHeatFeeds(hashtagId,viewModel.cursor,viewModel.lastFeedId ?: "",viewModel.requestId.value?:"")
