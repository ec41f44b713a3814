/*
 * Click callback that ignores the clicked view and reloads the fragment's list.
 */
package app.feed.list

import android.view.View
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class RefreshClickAction(private val fragment: FeedListFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.reload()
    }
}
