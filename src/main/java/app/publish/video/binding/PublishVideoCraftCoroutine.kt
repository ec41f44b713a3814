/*
 * Builds a new video draft from the activity's edit model and its current content, hashtag and
 * location LiveData values, saves it through PublishCraftManager, then makes the saved draft the
 * activity's craft.
 */
package app.publish.video.binding

import app.publish.craft.storage.PublishCraftManager
import app.publish.craft.model.Craft as CreationInfo
import app.util.ActivityUtils as AppUtil
import com.zensarel.hlg.model.publish.data.PublishActivityListModel
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun publishVideoCraftCoroutine(activity: PublishVideoActivity, scope: CoroutineScope) {
    // A destroyed activity returns early, so no draft is built or saved.
    if (AppUtil.isDestroyed(activity)) return

    // publishVideoEditModel must be set before this runs; the !! throws otherwise.
    val item = PublishActivityListModel(list = mutableListOf(activity.publishVideoEditModel!!))
    val publishInfo = CreationInfo(
        type = 2,
        content = activity.publishViewModel.contentLiveData.value,
        title = "",
        hashTag = activity.publishViewModel.hashTagLiveData.value,
        location = activity.publishViewModel.locationLiveData.value,
        listModel = item,
        creationId = activity.creationId,
    ).apply { cover = activity.craft?.cover }
    // The id returned by saveCraft is stored on the draft before it replaces activity.craft.
    publishInfo.id = PublishCraftManager.saveCraft(publishInfo)
    activity.craft = publishInfo
}
