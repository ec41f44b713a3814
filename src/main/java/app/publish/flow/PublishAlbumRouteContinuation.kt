/*
 * Handles the album branch of the proxy page. It shows a toast, closes the loading dialog and the
 * activity, and reports a non-draft release under a fresh creation id. It then routes to the album
 * screen with video selection on.
 */
package app.publish.flow

import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.publish.PublishProxyActivity
import java.util.UUID

class PublishAlbumRouteContinuation(private val activity: PublishProxyActivity) {
    operator fun invoke(): Any? {
        activity.applicationContext.getString(2131821293).let {
            Toast
                .makeText(activity, it, Toast.LENGTH_SHORT)
                .show()
        }
        // 完成视频相册路由与关闭代理页。
        activity.loadingDialog.dismiss()
        activity.finish()

        // The same random id goes to the release report and to the album route, so both refer to
        // one creation.
        val creationId = UUID.randomUUID().toString()
        activity.reportRelease(false, creationId)

        return ARouter.getInstance().build("/app/album")
            .withInt("PIC_MAX_NUM", 23)
            .withInt("START_INDEX", 0)
            .withObject("model_hash_tag", activity.hashTag)
            .withObject("model_location", activity.location)
            .withBoolean("is_draft", false)
            .withBoolean("SELECT_VIDEO", true)
            .withLong("CRAFT_ID", -1L)
            .withString("creation_id", creationId)
            .navigation()
    }
}
