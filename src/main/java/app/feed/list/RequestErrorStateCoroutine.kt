package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

internal class RequestErrorStateCoroutine(
    private val `$this_successObserver`: AllTabViewModel,
    private val `$requestType`: Int,
    private val `$requestScene`: Int,
    private val `$newFeedEnter`: (List<Feed?>) -> Unit,
) {
        /**
         * Marks the list failed without clearing loading flags or setting an error message.
         */
        public suspend operator fun invoke() {
            this.`$this_successObserver`.listState().value = FeedListState.ERROR
        }
    }
