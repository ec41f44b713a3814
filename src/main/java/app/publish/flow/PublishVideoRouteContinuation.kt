/*
 * Handles the draft video branch of the proxy page. It closes the loading dialog and the activity,
 * and reports a draft release when the craft has a creation id. It then routes to the video
 * publish screen for that craft.
 */
package app.publish.flow

import app.publish.craft.model.Craft as CreationInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.publish.PublishProxyActivity

class PublishVideoRouteContinuation(
    private val activity: PublishProxyActivity,
    private val craft: CreationInfo
) {
    fun run(): Any? {
        activity.loadingDialog.dismiss()
        activity.finish()

        craft.creationId?.let {
            activity.reportRelease(true, it)
        }

        // The craft id must be set, because a null id throws before navigation.
        return ARouter.getInstance().build("/app/publish/video")
            .withObject("video_model", null)
            .withObject("model_hash_tag", activity.hashTag)
            .withObject("model_location", activity.location)
            .withLong("CRAFT_ID", craft.id!!)
            .withString("creation_id", craft.creationId)
            .withBoolean("is_draft", true)
            .navigation()
    }
}
