/*
 * Delivers a loaded feed batch through callback after comparing it with the previous list. For
 * types 0 and 1, the batch is sent on its own, and only when it changed. Other types append it in
 * place to the given history list. A null batch gives (null, null) unless type is 2.
 */
package app.feed.list

import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed

internal fun FeedListViewModel.handleBlockContinuation(
    type: Int,
    historyList: MutableList<Feed>?,
    feedList: List<Feed>?,
    loadFromHistory: Boolean,
    callback: (List<Feed>?, String?) -> Unit
) {
    if (null != feedList) {

        when (type) {

            1, 0 -> {
                // 统计不在历史列表中的 feed 数量，以及 id 不在历史列表中的 feed 数量
                var newIdCount = 0
                var newFeedCount = 0
                feedList.forEach { feed ->
                    if (historyList?.firstOrNull { it == feed } == null) newFeedCount++
                    if (historyList?.firstOrNull { it.itemId == feed.itemId } == null) newIdCount++
                }

                var repeatString: String? = null
                if (newIdCount == 0) repeatString = MainAppLike.getContext().getString(R.string.feed_list_end)
                // Example: history [A, B] and batch [A2, B], where A2 has A's itemId but is not
                // equal to A, gives 1 new feed and 0 new ids, so the batch is sent with the end
                // message.
                if (newFeedCount > 0 || historyList == null || feedList.size != historyList.size) {
                    callback(feedList.toMutableList(), repeatString)
                }
            }
            else -> {
                val hide = historyList ?: mutableListOf()
                hide.addAll(feedList)
                callback(hide, null)
            }
        }
    } else {
        if (type != 2) {
            callback(null, null)
        }
    }
}
