/*
 * Stores a profile feed response in the view model and sets the feed list directly to its items,
 * with no merging. A null body changes nothing.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.FeedResp

internal class ProfileAICollectionCoroutine(
    private val `$this_successObserver`: FeedListViewModel,
) {
        public suspend operator fun invoke(it: retrofit2.Response<*>) {
            (it.body() as FeedResp?)?.let {
                this.`$this_successObserver`.profileFeedResp().value = it
                this.`$this_successObserver`.feedList().value = it.feeds()
            }
        }
    }
