/*
 * A tap opens the author's hashtag list, keyed by the author's userId, when the header's hashtag
 * count is above zero. When the count is zero, or the info is null, it opens the hashtag ranking
 * instead.
 */
package app.profile.content

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

class HashtagClickListener(private val item: ProfileHeaderModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        val hashTagInfo = item.hashTagInfo
        if ((hashTagInfo?.count ?: 0) > 0) {
            ARouter.getInstance().build("/app/hashtagList")
                .withString("current_user_id", item.author?.userId)
                .navigation()
        } else {
            ARouter.getInstance().build("/app/rank/hashtag").navigation()
        }
    }

}
