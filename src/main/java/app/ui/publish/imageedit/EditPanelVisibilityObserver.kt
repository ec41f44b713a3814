/*
 * Resizes the space for the main image when the edit panel is shown or hidden. When the value is
 * true, the scroll container's bottom margin is set to zero. When it is false, the margin is 24dp
 * and the available height shrinks by the same amount. The current image model is then laid out
 * for the activity's rotation within that height, at the edit panel's width.
 */
package app.ui.publish.imageedit

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import common.util.display.DensityUtils

class EditPanelVisibilityObserver(val editorActivity: ImageEditorActivity, val topInset: Int) : Observer<Boolean> {
    override fun onChanged(item: Boolean) {
        val restHeight: Int
        val layout = editorActivity.findViewById<FrameLayout>(ViewIds.editPanel)
        val displayWidth = layout.width
        if (item) {
            editorActivity.findViewById<ScrollView>(ViewIds.scrollContainer).apply {
                (layoutParams as LinearLayout.LayoutParams).apply {
                    bottomMargin = DensityUtils.dpToPx(editorActivity, 0)
                    // Assigning layoutParams back is what makes the view lay itself out again with
                    // the new margin.
                    layoutParams = this
                }
            }
            // Example: topInset 1200 and a top padding of 100 give a restHeight of 1100.
            restHeight = topInset - editorActivity.findViewById<ScrollView>(ViewIds.scrollContainer).paddingTop
        } else {
            editorActivity.findViewById<ScrollView>(ViewIds.scrollContainer).apply {
                (layoutParams as LinearLayout.LayoutParams).apply {
                    bottomMargin = DensityUtils.dpToPx(editorActivity, 24)
                    layoutParams = this
                }
                // With the same numbers and 24dp = 72px at density 3, restHeight is 1200 - 100 -
                // 72 = 1028.
                restHeight = topInset - this.paddingTop - DensityUtils.dpToPx(editorActivity, 24)
            }
        }
        editorActivity.viewModel.getEditModel(editorActivity.epoxyId)?.let {
            it.imageModel?.apply {
                // This keeps the image's aspect ratio at the panel width. For example, a 1000x500
                // image in a 1080-wide panel gives 540.
                val displayHeight = displayWidth * (height.toFloat() / width)
                editorActivity.layoutForRotation(
                    model = this,
                    maxHeight = restHeight,
                    width = displayWidth,
                    defaultHeight = displayHeight.toInt(),
                    degrees = editorActivity.rotation
                )
            }
        }
    }

}
