/*
 * Sets the view model's scrollAction to true when the user starts dragging the list. Other scroll
 * states leave it untouched, and nothing here resets it to false.
 */
package app.publish.listeners

import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.publish.PublishActivity

@Suppress("FunctionName")
class PublishScrollListener(
    private val activity: PublishActivity,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.viewModel.scrollAction.value = true
        }
    }
}
