/*
 * Opens the profile page of the ranking's user when the view is clicked, passing only the user id.
 */
package app.hashtag.ranking

import android.view.View
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.ui.profile.ProfileActivity

class AuthorProfileClickListener(val ranking: AuthorRanking) : View.OnClickListener {
    override fun onClick(v: View?) {
        ProfileActivity.navigateToProfile(ranking.user.userId)
    }
}
