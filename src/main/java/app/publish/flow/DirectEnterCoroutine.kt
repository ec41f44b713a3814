/*
 * Skips the publish editor. It dismisses the loading dialog, finishes the proxy activity, reports
 * a release under a fresh random creation id, and opens the album route with video selection
 * enabled and that same id, returning the navigation result.
 */
package app.publish.flow

import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.publish.PublishProxyActivity
import java.util.UUID

suspend fun PublishProxyActivity.directEnter(): Any? {
    loadingDialog.dismiss()
    finish()
    val creationId = UUID.randomUUID().toString()
    reportRelease(false, creationId)
    return ARouter.getInstance()
        .build("/app/album")
        .withInt("PIC_MAX_NUM", 23)
        .withInt("START_INDEX", 0)
        .withObject("model_hash_tag", hashTag)
        .withObject("model_location", location)
        .withBoolean("SELECT_VIDEO", true)
        .withLong("CRAFT_ID", -1L)
        .withBoolean("is_draft", false)
        .withString("creation_id", creationId)
        .navigation()
}
