/*
 * Builds the comment view model for one item id and subBiz: it returns the ui.detail.comment
 * variant when that class is requested, and this package's DetailCommentViewModel for every other
 * requested class.
 */
package app.detail.comment

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CommentViewModelFactory(private val application: Application, private val id: String, private val subBiz: String = "video") : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The detail pages ask for the ui.detail.comment form of the comment view model.
        if (modelClass == ui.detail.comment.DetailCommentViewModel::class.java) {
            return ui.detail.comment.DetailCommentViewModel(application, id, subBiz) as T
        }
        return DetailCommentViewModel(application, id, subBiz) as T
    }
}
