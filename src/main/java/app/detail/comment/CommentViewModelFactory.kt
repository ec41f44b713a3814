package app.detail.comment

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CommentViewModelFactory(private val application: Application, private val id: String, private val subBiz: String = "video") : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Builds the comment view model asked for: the app.detail.comment and ui.detail.comment
        // forms both take (application, id, subBiz).
        return modelClass.getConstructor(Application::class.java, String::class.java, String::class.java)
            .newInstance(application, id, subBiz)
    }
}
