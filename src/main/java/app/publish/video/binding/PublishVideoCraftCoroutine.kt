package app.publish.video.binding

import app.publish.craft.storage.PublishCraftManager
import app.publish.model.CreationInfo
import app.util.AppUtil
import com.zensarel.hlg.model.publish.data.PublishActivityListModel
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Does nothing once the activity is destroyed. Otherwise it builds a draft and stores it as the
 * activity's publish info.
 */
internal suspend fun publishVideoCraftCoroutine(activity: PublishVideoActivity, scope: CoroutineScope) {
    if (AppUtil.instance.isActivityDestroyed(activity)) return

    // The !! throws if videoModel is null.
    val item = PublishActivityListModel(list = listOf(activity.videoModel!!))
    val publishInfo = CreationInfo(
        type = 2,
        description = activity.publishViewModel.description.value,
        title = "",
        hashTag = activity.publishViewModel.hashTag.value,
        location = activity.publishViewModel.location.value,
        activityListModel = item,
        creationId = activity.creationId,
        cover = activity.getPublishInfo()?.cover,
    )
    // The craftId from saveCraft is set before the info is handed to the activity, so later
    // updateCraft calls carry it.
    publishInfo.craftId = PublishCraftManager.instance.saveCraft(publishInfo)
    activity.setPublishInfo(publishInfo)
}
