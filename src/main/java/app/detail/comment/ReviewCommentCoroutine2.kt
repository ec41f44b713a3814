package app.detail.comment

import android.content.Context
import app.api.requestApi
import com.zensarel.hlg.app.account.ReviewApi
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ReviewCommentCoroutine2(
    viewModel: DetailCommentViewModel,
    commentId: String,
    activity: Context,
    title: String,
){
    // The request names the comment by commentId; only the failure toast captures activity and
    // title, and the other callbacks take no arguments.
    viewModel.requestApi(
        block = { ReviewApi.instance().reviewComment(commentId) },
        success = ReviewCommentCoroutine(),
        successToast = ReviewCommentSuccessToast(),
        onFailureToast = { app.detail.comment.ReviewCommentToastCoroutine(activity, title) },
        onErrorToast = ReviewCommentFailureToast()
    )
}
