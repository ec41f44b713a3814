/*
 * Lazily builds a CommentViewModelFactory from the application and the fragment's feed item id.
 * The feed must be set before the first call, because feed!! throws NullPointerException when it
 * is null.
 */
package app.detail.ui

import androidx.lifecycle.ViewModelProvider
import app.detail.comment.CommentViewModelFactory
import com.zensarel.hlg.ui.detail.DetailBaseFragment

class DetailViewModelFactoryProvider(private val fragment: DetailBaseFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return CommentViewModelFactory(
            fragment.requireActivity().getApplication(),
            fragment.feed!!.itemId
        )
    }
}
