/*
 * Turns the hashtag map in a PublishViewData into a list of HashTag objects and publishes it on
 * the activity's ViewModel.
 */
package app.publish.video.binding

import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import app.media.store.state.PublishViewData

internal class HashTagListHandler(
    private val activity: PublishVideoActivity
) : (PublishViewData?) -> Unit {
    override fun invoke(data: PublishViewData?) {
        // Null data leaves the current list as it is, while data with a null map publishes an
        // empty list.
        if (data != null) {
            val newList = mutableListOf<HashTag>()
            data.hashTagMap?.let {
                for (entry in it) {
                    // Each map key and value becomes one HashTag, in the map's own iteration
                    // order.
                    newList.add(HashTag(entry.key, entry.value))
                }
            }
            // LiveData.setValue must run on the main thread.
            activity.publishViewModel.hashTagListLiveData.value = newList
        }
    }
}
