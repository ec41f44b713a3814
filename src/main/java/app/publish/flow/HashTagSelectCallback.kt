/*
 * Writes the chosen hashtag, null included, into the view model's publishHashTag value so its
 * observers get the change.
 */
package app.publish.flow

import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.PublishActivity

class HashTagSelectCallback(private val activity: PublishActivity) : (HashTag?) -> Unit {

    override fun invoke(hashTag: HashTag?) {
        activity.viewModel.publishHashTag.value = (hashTag)
    }

}
