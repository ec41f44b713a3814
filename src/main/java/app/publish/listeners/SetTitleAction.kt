/*
 * A callback that writes the given title into the view model's publishTitle holder.
 */
package app.publish.listeners

import com.zensarel.hlg.ui.publish.PublishActivity

@Suppress("FunctionName")
class SetTitleAction(
    private val activity: PublishActivity,
) : (String) -> Unit {
    override fun invoke(title: String) {
        activity.viewModel.publishTitle.value = title
    }
}
