/*
 * Click listener that opens the ranked author's profile by user id. The clicked view is not used.
 */
package app.ranking.cards

import android.view.View
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.ui.profile.ProfileActivity

class ProfileOpenClick(private val ranking: AuthorRanking) : View.OnClickListener {


    override fun onClick(v: View?) {
        ProfileActivity.start(ranking.author.userId)
    }
}
