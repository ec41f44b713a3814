package ui.detail.comment

import com.kwai.middleware.imp.model.Comment
import io.reactivex.functions.Consumer

/** A next page of comments: appended to the loaded ones. */
class LoadMoreSuccessCallback(private val viewModel: DetailCommentViewModel, private val callback: () -> Unit) :
    Consumer<List<Comment>> {
    override fun accept(page: List<Comment>) {
        val all = viewModel.comments.value ?: ArrayList()
        all.addAll(page)
        viewModel.onCommentsLoaded(all, callback)
    }
}

/** A next page that failed to load. */
class LoadMoreErrorCallback(private val viewModel: DetailCommentViewModel, private val callback: () -> Unit) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.onLoadError(error, callback)
    }
}

/** A first page loaded afresh: it replaces the loaded comments. */
class ShareCallback2(private val viewModel: DetailCommentViewModel, private val callback: () -> Unit) :
    Consumer<List<Comment>> {
    override fun accept(page: List<Comment>) {
        viewModel.onCommentsLoaded(page.toMutableList(), callback)
    }
}

/** A first page that failed to load. */
class RefreshErrorCallback(private val viewModel: DetailCommentViewModel, private val callback: () -> Unit) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.onLoadError(error, callback)
    }
}
