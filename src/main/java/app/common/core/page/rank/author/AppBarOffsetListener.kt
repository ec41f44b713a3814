package app.common.core.page.rank.author

import com.google.android.material.appbar.AppBarLayout
import app.flutter.channel.ViewIds
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.ui.rank.author.AuthorRankingActivity

/** As the header collapses, the top title fades in (fully shown once the bar is collapsed). */
class AppBarOffsetListener(private val activity: AuthorRankingActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        activity.findViewById<AppCompatTextView>(ViewIds.topTitle).alpha =
            if (range == 0) 1f else -verticalOffset.toFloat() / range
    }
}
