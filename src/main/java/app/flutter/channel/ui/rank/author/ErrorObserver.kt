package app.flutter.channel.ui.rank.author

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.AvatarMediaInfo
import com.zensarel.hlg.ui.rank.author.AuthorRankFragment

/** This tab's avatar frame: handed to the page while this tab is the one shown. */
class ErrorObserver(private val fragment: AuthorRankFragment) : Observer<AvatarMediaInfo?> {
    override fun onChanged(value: AvatarMediaInfo?) {
        if (fragment.isResumed) fragment.activityViewModel.avatarInfo.value = value
    }
}
