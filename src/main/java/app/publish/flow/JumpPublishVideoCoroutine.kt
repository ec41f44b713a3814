/*
 * Opens the video publish screen for the first selected media. It first loads a cover for that
 * media's path. It then navigates with a type-2 edit model built from the given uri, the cover's
 * absolute path, and the album activity's hashtag, location, craft id, creation id and draft flag.
 */
package app.publish.flow

import android.net.Uri
import app.media.ImagePipeline
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.publish.PublishVideoEditModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.publish.AlbumActivity
import com.velbeno.gifshow.models.QMedia

suspend fun jumpPublishVideoCoroutine(activity: AlbumActivity, selectList: MutableList<QMedia>, uri: Uri) {
    // selectList must not be empty, because index 0 throws otherwise.
    val aPath = selectList[0].path
    val dest = ImagePipeline.loadVideoCover(activity, aPath)
    // When no cover is returned, the cover extra is null.
    val temp  = dest?.absoluteFile
    ARouter.getInstance()
        .build("/app/publish/video")
        .withObject(
            "video_model", PublishEditModel(
                type = 2,
                videoModel = PublishVideoEditModel(
                    videoUri = uri
                )
            )
        )
        .withString("cover", temp?.absolutePath)
        .withObject("model_hash_tag", activity.hashTag)
        .withObject("model_location", activity.location)
        .withLong("CRAFT_ID", activity.enterCraftId)
        .withString("creation_id", activity.creationId)
        .withBoolean("is_draft", activity.isDraft)
        .navigation()
}
