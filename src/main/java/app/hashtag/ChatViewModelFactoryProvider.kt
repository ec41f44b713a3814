/*
 * Builds a comment ViewModel factory for the chat activity's hash tag from its application, its
 * hashtagId and the fixed type "group". A null hashtagId is passed as an empty string.
 */
package app.hashtag

import androidx.lifecycle.ViewModelProvider
import app.detail.comment.CommentViewModelFactory
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class ChatViewModelFactoryProvider(private val activity: HashTagChatActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return CommentViewModelFactory(
            activity.application,
            activity.hashtagId ?: "",
            "group"
        )
    }
}
