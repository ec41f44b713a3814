package app.flutter.channel.ui.rank.author

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensarel.hlg.ui.rank.author.AuthorRankFragment
import com.zensarel.hlg.ui.rank.author.AuthorRankListController

/** While the next page loads, the footer shows that more is coming. */
class LoadingObserver(
    private val fragment: AuthorRankFragment,
    private val controller: AuthorRankListController,
    private val manager: LinearLayoutManager,
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) controller.hasMore = true
    }
}
