package app.feedback.viewmodel

import retrofit2.Response as E

class LoadPlayerInfoContinuation(
    private val viewModel: FeedbackViewModel,
    private val firstLoad: Boolean?
) {
    suspend fun run(scope: E<*>?) {
        // A null scope, or a null error body, sets uploadId to null.
        viewModel.uploadId.value = scope?.errorBody()?.string()
    }
}
