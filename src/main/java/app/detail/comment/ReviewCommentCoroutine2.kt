package app.detail.comment

import android.content.Context
import app.api.requestApi
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ReviewCommentCoroutine2(
    viewModel: DetailCommentViewModel,
    activity: Context,
    title: String,
){
    // Only the failure toast captures activity and title; the other callbacks take no arguments.
    viewModel.requestApi(
        success = ReviewCommentCoroutine(),
        successToast = ReviewCommentSuccessToast(),
        onFailureToast = { app.detail.comment.ReviewCommentToastCoroutine(activity, title) },
        onErrorToast = ReviewCommentFailureToast()
    )
}
