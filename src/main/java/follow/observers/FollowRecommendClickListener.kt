/*
 * Click listener that opens the profile screen for the recommended user's id, whichever view was
 * clicked.
 */
package follow.observers

import android.view.View
import com.zensarel.hlg.model.follow.FollowRecommend
import com.zensarel.hlg.ui.profile.ProfileActivity

class FollowRecommendClickListener(private val recommend: FollowRecommend) : View.OnClickListener {
    override fun onClick(view: View) {
        ProfileActivity.start(recommend.user.userId)
    }
}
