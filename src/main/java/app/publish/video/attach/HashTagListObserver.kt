/*
 * Observer that copies each emitted hashtag list into the activity's hash-tag list controller,
 * null included. It adds no filtering, comparison or persistence.
 */
package app.publish.video.attach

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

class HashTagListObserver(private val activity: PublishVideoActivity) : Observer<List<HashTag>> {

    override fun onChanged(tags: List<HashTag>?) {
        activity.hashTagListController.hashtagList = tags
    }
}
