/*
 * Bridges the channel guide trigger to ChannelGuideHolder.show, passing the stored lifecycle owner
 * and view model; false values are ignored.
 */
package app.detail.guide

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.detail.FeedDetailViewModel

class ChannelGuideOwnerObserver(
    private val holder: ChannelGuideHolder,
    private val owner: LifecycleOwner,
    private val detailModel: FeedDetailViewModel
) : Observer<Boolean> {

    override fun onChanged(visible: Boolean) {
        if (visible) {
            holder.show(owner, detailModel)
        }
    }
}
