/*
 * Refreshes the image list controller whenever a non-null list model arrives, then records a
 * photo-release tracking event. The emitted value only gates the work; the data comes from the
 * view model's current publishComponents. A null state skips setData but still tracks.
 */
package app.publish.listeners

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.publish.data.PublishActivityListModel
import com.zensarel.hlg.ui.publish.PublishActivity
import com.zensarel.hlg.ui.publish.controller.MainImageListController

@Suppress("FunctionName")
class PublishDataObserver(
    private val activity: PublishActivity,
    private val controller: MainImageListController,
) : Observer<PublishActivityListModel?> {
    override fun onChanged(value: PublishActivityListModel?) {
        if (value != null) {
            activity.viewModel.publishComponents.value?.let {
                controller.setData(it.list, it.extraItems)
            }
            activity.trackPhotoRelease()
        }
    }
}
