/*
 * Forwards every emitted hashtag list, null included, unchanged to the activity's hashtag list
 * controller.
 */
package app.publish.video.binding

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class HashTagListObserver(private val activity: PublishVideoActivity) : Observer<List<HashTag>> {
    override fun onChanged(value: List<HashTag>?) {
        activity.hashTagListController.hashtagList = value
    }
}
