/*
 * Forwards a tap on the preview's close button to the view model with true, and does nothing when
 * the view model is null.
 */
package app.publish.album.listener

import android.view.View
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel

class PreviewCloseClickListener (private val viewModel: MediaPreviewViewModel?) : View.OnClickListener{
    override fun onClick(v: View?) {
        viewModel?.onClickToClose(true)
    }
}
