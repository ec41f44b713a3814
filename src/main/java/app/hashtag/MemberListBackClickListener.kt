/*
 * Any click on the attached view triggers the member list activity's back-press handling.
 */
package app.hashtag

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagMemberListActivity

class MemberListBackClickListener(private val activity: HashTagMemberListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
