package app.common.core.page.rank.author

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.ui.rank.author.AuthorRankingActivity

/** The user's own place on the shown tab: the header row is bound again with it. */
class RankListObserver(private val activity: AuthorRankingActivity) : Observer<AuthorRanking?> {
    override fun onChanged(value: AuthorRanking?) {
        activity.bindRanking(activity.viewModel.selectedPosition.value ?: 0, value)
    }
}
