/*
 * Copies the view model's more-pages flag onto the list controller.
 */
package app.flutter.channel.ui.rank.author

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensarel.hlg.ui.rank.author.AuthorRankFragment
import com.zensarel.hlg.ui.rank.author.AuthorRankListController

/** Whether the tab's list has more pages: the footer follows it. */
class TabObserver(
    private val fragment: AuthorRankFragment,
    private val controller: AuthorRankListController,
    private val manager: LinearLayoutManager,
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // Null is taken as false, the same as no more pages.
        controller.hasMore = value == true
    }
}
