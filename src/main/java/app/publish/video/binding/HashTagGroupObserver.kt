/*
 * Mirrors the chosen hashtag into the group layout and into the hashtag list controller's current
 * selection; a null value is passed to both.
 */
package app.publish.video.binding

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import com.zensarel.hlg.ui.publish.video.PublishVideoGroupLayout

internal class HashTagGroupObserver(private val activity: PublishVideoActivity) : Observer<HashTag> {
    override fun onChanged(value: HashTag?) {
        // The view is looked up on every change, so R.id.myGroup must exist in the activity's
        // layout.
        activity.findViewById<PublishVideoGroupLayout>(R.id.myGroup).hashTag = value
        activity.hashTagListController.currentSelectTag = value
    }
}
