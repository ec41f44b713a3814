/*
 * Runs the final publish step for the video screen, choosing between finishing at once and
 * finishing after a dialog.
 */
package app.publish.video.binding

import app.publish.craft.storage.PublishCraftManager
import app.publish.reedit.ReeditManager
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

/**
 * 发布视频流程
 *
 */
internal fun PublishVideoActivity.doPublishVideo() {
    // isPhotoMovie is nullable, so null counts as false here; the stored craft is saved as a copy
    // with status 3 before either publish branch runs.
    if (isPhotoMovie == true) {
        craft?.let {
            PublishCraftManager.updateCraft(
                it.copy(status = 3)
            )
        }
    }
    // A null craft also gives a null title, so it takes this direct path.
    if (craft?.title.isNullOrEmpty()) {
        //标题为空,直接发布
        finishPublish()
        return
    }
    // With a non-empty title, finishPublish runs only from the dialog's callback, not right after
    // the dialog is shown.
    ReeditManager.showOverrideExplainDialog(
        this
    ) {
        finishPublish()
    }

}
