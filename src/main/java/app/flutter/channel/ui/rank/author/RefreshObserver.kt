package app.flutter.channel.ui.rank.author

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.rank.author.AuthorRankFragment

/** The rank number that the header shows: handed to the page while this tab is the one shown. */
class RefreshObserver(private val fragment: AuthorRankFragment) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        if (fragment.isResumed) fragment.activityViewModel.selectedPosition.value = value
    }
}
