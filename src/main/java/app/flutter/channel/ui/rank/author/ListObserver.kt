package app.flutter.channel.ui.rank.author

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.ui.rank.author.AuthorRankFragment

/** The user's own place on this tab: handed to the page's header while this tab is the one shown. */
class ListObserver(private val fragment: AuthorRankFragment) : Observer<AuthorRanking?> {
    override fun onChanged(value: AuthorRanking?) {
        if (fragment.isResumed) fragment.activityViewModel.selectedRanking.value = value
    }
}
