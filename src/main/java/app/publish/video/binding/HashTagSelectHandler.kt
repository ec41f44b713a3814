/*
 * Stores the chosen hashtag in the ViewModel; null clears the selection. It must run on the main
 * thread.
 */
package app.publish.video.binding

import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class HashTagSelectHandler(
    private val activity: PublishVideoActivity
) : (HashTag?) -> Unit {
    override fun invoke(it: HashTag?) {
        activity.publishViewModel.hashTagLiveData.value = it
    }

}
