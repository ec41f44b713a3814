/*
 * Handles a hashtag pick by pushing it into the view model's hashtag LiveData and toggling the
 * recommendation list: hidden once a tag is chosen, shown again when the selection is cleared with
 * null.
 */
package app.publish.video.binding

import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class HashTagSelectHandler2(private val activity: PublishVideoActivity) : (HashTag?) -> Unit {
    override fun invoke(hashTag: HashTag?) {
        // Assigning value directly means this must run on the main thread.
        activity.publishViewModel.hashTagLiveData.value = hashTag
        if (hashTag != null) {
            activity.findViewById<EpoxyRecyclerView>(R.id.hashtagRecommendLayout).visibility = View.GONE
        } else {
            activity.findViewById<EpoxyRecyclerView>(R.id.hashtagRecommendLayout).visibility = View.VISIBLE
        }
    }
}
