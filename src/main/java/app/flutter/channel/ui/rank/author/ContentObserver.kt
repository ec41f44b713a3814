package app.flutter.channel.ui.rank.author

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensarel.hlg.ui.rank.author.AuthorRankFragment
import com.zensarel.hlg.ui.rank.author.AuthorRankListController

/** The notice over the list (when it was updated) goes into the list's header. */
class ContentObserver(
    private val fragment: AuthorRankFragment,
    private val controller: AuthorRankListController,
    private val manager: LinearLayoutManager,
) : Observer<String?> {
    override fun onChanged(value: String?) {
        controller.updateTime = value
    }
}
