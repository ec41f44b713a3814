package app.flutter

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.base.mapper.TagTypeMapper
import app.event.EventTracker
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.message.MessageCardModel
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

/**
 * The message cards of the message tab, page by page. loadPage's state: 2 loads the next page (kept below the
 * shown ones), any other state loads the first page again (setLoadState always does). unreadBadge holds (conversations, cards): only the card
 * part is known here.
 */
class MessageListViewModel(application: Application) : AndroidViewModel(application) {
    val messageCards = MutableLiveData<List<MessageCardModel>>()
    val feedListState = MutableLiveData<FeedListState>()
    val hasMore = MutableLiveData(false)
    val resultToast = MutableLiveData<String?>()
    val resultToastAlt = MutableLiveData<String?>()
    val successToast = MutableLiveData<String>()
    val unreadBadge = MutableLiveData<Pair<Int, Int?>>()
    var isLoading = false
        private set
    private var pageNo = 1

    /** The page's refresh (0) and process foreground (2) both load the first page again: the state only tells the
     *  page's observers whether the list jumps to the top (0) or keeps its place (2). */
    fun setLoadState(state: Int) = loadPage(0)

    fun loadPage(state: Int) {
        if (isLoading) return
        val next = state == 2
        if (next && hasMore.value != true) return
        val page = if (next) pageNo + 1 else 1
        isLoading = true
        requestApi(block = { MessageCardApi.getApi().getCards(page) }, success = { response ->
            val body = response.body()
            if (body == null) {
                feedListState.value = FeedListState.ERROR
                return@requestApi
            }
            pageNo = page
            val cards = if (next) (messageCards.value ?: emptyList()) + body.list else body.list
            hasMore.value = body.hasMore
            messageCards.value = cards
            unreadBadge.value = Pair(0, body.unread)
            feedListState.value = if (cards.isEmpty()) FeedListState.EMPTY else FeedListState.NORMAL
        }, failure = {
            feedListState.value = FeedListState.ERROR
        }, crash = {
            feedListState.value = FeedListState.ERROR
        }, finally = {
            isLoading = false
        })
    }

    fun markCardRead(card: MessageCardModel) {
        requestApi(block = { MessageCardApi.getApi().markRead(card.type, card.id) }, success = {
            replace(card, card.copy(unreadCount = 0))
        }, failure = { resultToastAlt.value = null }, crash = { resultToastAlt.value = null })
    }

    fun hideCard(card: MessageCardModel) {
        requestApi(block = { MessageCardApi.getApi().hide(card.type, card.id) }, success = {
            replace(card, null)
        }, failure = { resultToast.value = null }, crash = { resultToast.value = null })
    }

    fun deleteCard(card: MessageCardModel) {
        requestApi(block = { MessageCardApi.getApi().delete(card.type, card.id) }, success = {
            replace(card, null)
        }, failure = { resultToast.value = null }, crash = { resultToast.value = null })
    }

    /** Logs the click on a card, with its kind. */
    fun reportCardClick(card: MessageCardModel) {
        val args = Bundle()
        args.putString("news_type", TagTypeMapper.newsType(card.type, card.userId == UserManager.currentUserId()))
        args.putString("card_id", card.id)
        EventTracker.trackEvent("NEWS_CARD_CLICK", "", args)
    }

    /** Puts [with] in place of [card] (null: takes it out) and counts the unread cards again. */
    private fun replace(card: MessageCardModel, with: MessageCardModel?) {
        val cards = (messageCards.value ?: emptyList()).mapNotNull { if (it == card) with else it }
        messageCards.value = cards
        unreadBadge.value = Pair(unreadBadge.value?.first ?: 0, cards.sumOf { it.unreadCount })
        if (cards.isEmpty()) feedListState.value = FeedListState.EMPTY
    }
}
