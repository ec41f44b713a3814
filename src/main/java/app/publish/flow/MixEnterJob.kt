/*
 * Closes the proxy screen, reports the release when a creation id exists, and opens the publish
 * route through ARouter. It passes the draft's id and the activity's hashtag and location, with
 * flags marking it as a draft.
 */
package app.publish.flow

import app.publish.craft.model.Craft as CreationInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.publish.PublishProxyActivity

class MixEnterJob(private val activity: PublishProxyActivity, private val craft: CreationInfo) {
    suspend fun run(): Any? {
        activity.loadingDialog.dismiss()
        activity.finish()
        // The report is skipped when creationId is null.
        craft.creationId?.also {
            activity.reportRelease(true, it)
        }
        return ARouter.getInstance()
            .build("/app/publish")
            .withObject("model_list", null)
            .withObject("model_hash_tag", activity.hashTag)
            .withObject("model_location", activity.location)
            .withLong("CRAFT_ID", craft.id!!)
            .withInt("START_INDEX", -1)
            .withString("creation_id", craft.creationId)
            .withBoolean("is_draft", true)
            .navigation()
    }
}
