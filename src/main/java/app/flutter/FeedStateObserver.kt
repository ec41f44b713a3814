/*
 * Refreshes the fragment's view state each time a non-null feed state arrives; the state's content
 * is not passed on.
 */
package app.flutter

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

class FeedStateObserver(private val fragment: MessageFragment) : Observer<FeedListState> {
    override fun onChanged(state: FeedListState?) {
        state?.let {
            // 更新视图状态
            fragment.updateViewState(fragment.activity)
        }
    }
}
