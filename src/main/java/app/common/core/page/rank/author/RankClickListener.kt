package app.common.core.page.rank.author

import android.view.View
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.ui.profile.ProfileActivity

/** The user's own ranking row opens that user's profile; with no ranking it does nothing. */
class RankClickListener(private val ranking: AuthorRanking?) : View.OnClickListener {
    override fun onClick(v: View?) {
        ranking?.let { ProfileActivity.navigateToProfile(it.author.userId) }
    }
}
