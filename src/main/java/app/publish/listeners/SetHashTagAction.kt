/*
 * A callback that stores the chosen hash tag, or null, in the view model's publishHashTag holder.
 */
package app.publish.listeners

import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.PublishActivity

@Suppress("FunctionName")
class SetHashTagAction(
    private val activity: PublishActivity,
) : (HashTag?) -> Unit {
    override fun invoke(p1: HashTag?) {
        activity.viewModel.publishHashTag.value = p1
    }
}
