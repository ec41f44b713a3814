package app.flutter.channel.ui.rank.author

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.ui.rank.author.AuthorRankFragment
import com.zensarel.hlg.ui.rank.author.AuthorRankListController

/** The ranked authors of the tab: the list shows them (a copy, so Epoxy sees an appended page as a change). */
class DataObserver(
    private val fragment: AuthorRankFragment,
    private val controller: AuthorRankListController,
    private val manager: LinearLayoutManager,
) : Observer<MutableList<AuthorRanking>?> {
    override fun onChanged(value: MutableList<AuthorRanking>?) {
        controller.authorList = value?.toList()
    }
}
