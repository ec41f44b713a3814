/*
 * Opens the album route for adding images, passing the remaining picture quota, the insert
 * position and the activity's publish context.
 */
package app.publish.flow

import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.internal.Ref

class OpenAlbumAction(
    private val holder: PublishAddClickListener,
    private val direction: Int,
    private val index: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        // The ref is read at click time; direction 0 inserts at index and any other value inserts
        // after it, e.g. index 3 with direction 1 gives 4.
        val startIndex =
            if (direction == 0) index.element else index.element + 1
        // The quota is 23 minus the images already selected, e.g. 5 selected allows 18.
        ARouter.getInstance()
            .build("/app/album")
            .withInt(
                "PIC_MAX_NUM",
                23 - holder.activity.viewModel.selectedCount
            )
            .withInt("START_INDEX", startIndex)
            .withObject("model_hash_tag", holder.activity.hashTag)
            .withObject("model_location", holder.activity.location)
            .withBoolean("SELECT_VIDEO", false)
            .withLong("CRAFT_ID", -1L)
            .withBoolean("is_draft", holder.activity.isDraft)
            .withString("creation_id", holder.activity.creationId)
            .navigation()
    }
}
