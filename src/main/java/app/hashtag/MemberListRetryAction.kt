/*
 * Retry callback: ignores the clicked view and reloads page 1 of members for the activity's
 * hashtag.
 */
package app.hashtag

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagMemberListActivity

class MemberListRetryAction(private val activity: HashTagMemberListActivity) : Function1<View, Unit> {
    override fun invoke(it: View) = with(activity) {
        viewModel.requestMemberList(1, hashTagId)
    }
}
