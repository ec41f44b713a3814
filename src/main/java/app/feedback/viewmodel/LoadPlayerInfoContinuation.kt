package app.feedback.viewmodel

import retrofit2.Response as E

class LoadPlayerInfoContinuation(
    private val viewModel: FeedbackViewModel,
    private val firstLoad: Boolean?
) {
    suspend fun run(scope: E<*>?) {
        // A null scope, or a null c() result, sets playerInfo to null.
        viewModel.playerInfo.value = scope?.errorBody()?.toString()
    }
}
