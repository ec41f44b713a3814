/*
 * Opens the publish route on click with null hashtag, location and video-cover extras, is_guide
 * set to false, and an enter source fetched on each click. Being a stateless object, one instance
 * serves every view.
 */
package app.main.content.profile

import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import evmero.G

object PublishWorkClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val postcard: Postcard = ARouter.getInstance().build("/app/publish/proxy")
            .withObject("model_hash_tag", null as Any?)
            .withObject("model_location", null as Any?)
            .withObject("video_cover_info", null as Any?)
        val publisheEnterSource = G.h().k()
        postcard
            .withString("enter_source", publisheEnterSource)
            .withBoolean("is_guide", false).navigation()
    }
}
