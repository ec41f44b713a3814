/*
 * Forwards each non-null list model to the thumbnail controller as its items plus extra items.
 * Null updates are dropped, so the previous data stays shown.
 */
package app.publish.flow

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.publish.data.PublishActivityListModel
import com.zensarel.hlg.ui.publish.controller.ThumbnailListController

class ThumbnailListObserver(private val thumbnailController: ThumbnailListController): Observer<PublishActivityListModel> {

    override fun onChanged(t: PublishActivityListModel?) {
        t?.let {
            thumbnailController.setData(it.list, it.extraItems)
        }
    }
}
