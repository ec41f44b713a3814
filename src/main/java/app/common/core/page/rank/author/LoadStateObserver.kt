package app.common.core.page.rank.author

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.rank.author.AuthorRankingActivity

/** The user's rank number on the shown tab: the header row is bound again with it. */
class LoadStateObserver(private val activity: AuthorRankingActivity) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        activity.bindRanking(value ?: 0, activity.viewModel.selectedRanking.value)
    }
}
