/*
 * On click, opens the hashtag member route through ARouter, passing this activity's hashtag id
 * under the hashtag_id key.
 */
package app.hashtag

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.hashtag.HashTagActivity

/**
 * 成员页点击监听器
 */
class MemberPageClickListener(private val activity: HashTagActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/app/hashtag_member")
            .withString("hashtag_id", activity.hashtagId)
            .navigation()
    }
}
