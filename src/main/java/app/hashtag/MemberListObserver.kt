/*
 * On every fan list change, hands the view model's current fan list to the member list controller
 * as its data.
 */
package app.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Fan
import com.zensarel.hlg.ui.hashtag.HashTagMemberListActivity

/**
 * 成员列表数据观察者
 */
class MemberListObserver(private val activity: HashTagMemberListActivity) : Observer<List<Fan>?> {
    override fun onChanged(t: List<Fan>?) {
        activity.controller.data = (activity.viewModel.fanList.value)
    }
}
