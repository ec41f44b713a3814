/*
 * Click listener that takes the edit bar out of its reduced state and then runs the caller's
 * action.
 */
package app.ui.publish.imageedit

import android.view.View
import com.zensarel.hlg.ui.publish.editor.image.ImageEditBar

class EditBarCloseClickListener(val editBar: ImageEditBar, val onClickAction: () -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The bar state changes first, so the action already sees the updated bar.
        editBar.updateReduceState(false)
        onClickAction()
    }
}
