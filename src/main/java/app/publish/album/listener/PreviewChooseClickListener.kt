/*
 * Handles the preview screen's choose button by toggling the current media's selection through the
 * view model. It then syncs the choice circle badge with the result.
 */
package app.publish.album.listener

import android.view.View
import com.zensarel.hlg.ui.publish.albumViewbinder.CustomPreviewFragmentViewBinder
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel

class PreviewChooseClickListener (private val binder :CustomPreviewFragmentViewBinder, private val viewModel: MediaPreviewViewModel?) :View.OnClickListener{
    override fun onClick(v: View?) {
        viewModel?.onClickChooseButton()
        // A null view model falls to the else branch, which shows the circle with empty text.
        if(viewModel != null && !viewModel.isCurrentMediaSelected()){
            binder.choiceCircle?.visibility = View.INVISIBLE
            binder.choiceCircle?.text = ""
        }else{
            binder.choiceCircle?.visibility = View.VISIBLE
            // The badge is one-based, so a select index of 0 shows "1", and a null index shows an
            // empty string.
            binder.choiceCircle?.text = viewModel?.currentMediaSelectIndex?.plus(1)?.toString() ?: ""
        }
    }
}
