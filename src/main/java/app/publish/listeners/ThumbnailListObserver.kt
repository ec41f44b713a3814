/*
 * Feeds each non-null list model to the thumbnail Epoxy controller as its list and selected
 * position. A null emission is ignored, so the controller keeps its last data.
 */
package app.publish.listeners

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.publish.data.PublishActivityListModel
import com.zensarel.hlg.ui.publish.controller.ThumbnailListController

class ThumbnailListObserver(private val controller: ThumbnailListController) : Observer<PublishActivityListModel> {
    override fun onChanged(it: PublishActivityListModel?) {
        it?.let {
            controller.setData(it.list, it.selectedPosition)
        }
    }
}
