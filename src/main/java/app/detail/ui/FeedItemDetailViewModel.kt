/*
 * Loads an item's detail into LiveData and edits the loaded value: setCharged updates the like
 * flag, and updateAuthorList moves or removes the current user. Each edit stores a copy, so
 * observers see a new value.
 */
package app.detail.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.media.AuthorStore
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.model.main.feed.FeedItemDetail

class FeedItemDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val detail = MutableLiveData<FeedItemDetail>()

    fun loadDetail(itemId: String) {
        requestApi(
            block = { FeedItemDetailFetcher(itemId).fetch() },
            success = FeedItemDetailSuccessHandler(this, itemId),
        )
    }

    fun getDetail() = detail

    /** The like state of the post changed elsewhere: the loaded detail follows it. */
    fun setCharged(charged: Boolean) {
        detail.value?.let { detail.value = it.copy(like = charged) }
    }

    fun updateAuthorList(isJoining: Boolean) {
        val authors = ArrayList<Author>().apply {
            // Nothing changes when no detail or no author list is loaded.
            addAll(getDetail().value?.authorList ?: return)
        }
        val myInfo = AuthorStore.authorLiveData().value ?: return
        // Only the first matching userId is removed; when joining, the user is put back first,
        // e.g. [A, me, B] becomes [me, A, B].
        val author = authors.firstOrNull { it.userId == myInfo.userId }
        if (author != null) {
            authors.remove(author)
        }
        if (isJoining) {
            authors.add(0, myInfo)
        }

        getDetail().value = getDetail().value?.copy(authorList = authors)
    }
}
