/*
 * Observer that pushes the selected hashtag into both the group layout and the list controller, so
 * the two views show the same selection.
 */
package app.publish.video.attach

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import com.zensarel.hlg.ui.publish.video.PublishVideoGroupLayout

class SelectedTagObserver(private val activity: PublishVideoActivity) : Observer<HashTag> {

    override fun onChanged(tag: HashTag?) {
        activity.findViewById<PublishVideoGroupLayout>(ViewIds.myGroup)
            .hashTag = tag
        // A null tag is passed through as well, which clears the selection in both places.
        activity.hashTagListController.currentSelectTag = tag
    }
}
