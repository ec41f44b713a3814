package app.profile.content

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The header's follow count: opens the author's relation page on the followed list.
 */
class FollowClickListener(private val item: ProfileHeaderModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/app/relation")
            .withString("sub_page", "follow")
            .withString("user_id", item.author?.userId)
            .navigation()
    }
}
