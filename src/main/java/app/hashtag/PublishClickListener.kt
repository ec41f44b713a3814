/*
 * On click, opens the publish proxy route through ARouter. The current hashtag is prefilled when
 * its detail has loaded; otherwise no hashtag is passed. Location and video cover are passed as
 * null in both cases, and enter_source comes from the same call in both branches.
 */
package app.hashtag

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.hashtag.HashTagActivity
import e.s.i.C

/**
 * 发布按钮点击监听器
 */
class PublishClickListener(private val activity: HashTagActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.viewModel.detail.value != null) {
            // Only the id and name are copied from the detail into the new HashTag passed to the
            // publish screen.
            activity.viewModel.detail.value?.let {
                ARouter.getInstance().build("/app/publish/proxy")
                    .withObject("model_hash_tag", HashTag(it.id, it.name))
                    .withObject("model_location", null)
                    .withObject("video_cover_info", null)
                    .withString("enter_source", C.i().l())
                    .navigation()
            }
        } else {
            // Without loaded detail, the same route opens with no hashtag prefilled.
            ARouter.getInstance().build("/app/publish/proxy")
                .withObject("model_hash_tag", null)
                .withObject("model_location", null)
                .withObject("video_cover_info", null)
                .withString("enter_source", C.i().l())
                .navigation()
        }
    }
}
