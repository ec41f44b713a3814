/*
 * Click listener that puts the edit bar into its reduced state and then runs the caller's action.
 */
package app.ui.publish.imageedit

import android.view.View
import com.zensarel.hlg.ui.publish.editor.image.ImageEditBar

class EditBarShowClickListener(val editBar: ImageEditBar, val onClickAction: () -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The bar state changes first, so the action already sees the updated bar.
        editBar.updateReduceState(true)
        onClickAction()
    }
}
