/*
 * Sets the view model's scrollAction to true each time the user starts dragging the list. Settling
 * and idle states are ignored, and this listener never sets it to false.
 */
package app.publish.flow

import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.publish.PublishActivity

class PublishScrollListener(private val activity: PublishActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.viewModel.scrollAction.value = (true)
        }
    }
}
