/*
 * Writes each edited title string into the view model's publishTitle value.
 */
package app.publish.flow

import com.zensarel.hlg.ui.publish.PublishActivity

class TitleChangeCallback(private val activity: PublishActivity) : (String) -> Unit {
    override fun invoke(title: String) {
        activity.viewModel.publishTitle.value = title
    }
}
