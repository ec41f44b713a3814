/*
 * Fetches the latest feeds for the hashtag from the view model's paging state; null ids are sent
 * as empty strings.
 */
package app.poi.ui

import app.account.PoiRepository
import app.poi.PoiLatestFragment

suspend fun PoiLatestFragment.loadLatestFeed(
    params: HashMap<String, String>
) = PoiRepository.getInstance().getLatestFeeds(hashtagId, viewModel.cursor, viewModel.lastFeedId ?: "", viewModel.requestId.value ?: "")
