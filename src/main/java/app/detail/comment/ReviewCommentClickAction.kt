/*
 * Builds a click handler that runs ReviewCommentCoroutine2 in viewModelScope, so the request is
 * cancelled when the view model is cleared.
 */
package app.detail.comment

import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ReviewCommentClickAction(viewModel: DetailCommentViewModel, commentId: String,activity: Context,title:String,): (View) -> Unit {
    return {
        viewModel.viewModelScope.launch {
            ReviewCommentCoroutine2(viewModel, commentId, activity, title)
        }
    }
}
