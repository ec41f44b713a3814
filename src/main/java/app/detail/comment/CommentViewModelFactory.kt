package app.detail.comment

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CommentViewModelFactory(private val application: Application, private val id: String, private val subBiz: String = "video") : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds a DetailCommentViewModel, so this factory serves
        // only that class.
        return DetailCommentViewModel(application, id, subBiz) as T
    }
}
