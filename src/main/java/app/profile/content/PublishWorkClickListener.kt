package app.profile.content

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

// Opens the publish flow with no preset hashtag, location or cover
val PublishWorkClickListener: View.OnClickListener = View.OnClickListener {
    // enter_source is read on each click, not when this listener is created.
    ARouter.getInstance()
        .build("/app/publish/proxy")
        .withObject("model_hash_tag", null)
        .withObject("model_location", null)
        .withObject("video_cover_info", null)
        .withString(
            "enter_source",
            e.s.i.C.i().l()
        )
        .navigation()
}
