/*
 * Closes the media preview on tap through onClickToClose(true); a null view model makes the tap do
 * nothing.
 */
package album.publish.listeners

import android.view.View
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel

class MediaPreviewCloseClickListener(private val viewModel: MediaPreviewViewModel?): View.OnClickListener {

    override fun onClick(v: View?) {
        viewModel?.onClickToClose(true)
    }
}
