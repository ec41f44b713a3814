/*
 * Suspending extension fetching the detail for this view model's hashTagId.
 */
package app.hashtag

import app.api.HashTagService

suspend fun HashTagViewModel.requestHashTagDetail() =
    HashTagService.createService().getHashTagDetail(hashTagId)
