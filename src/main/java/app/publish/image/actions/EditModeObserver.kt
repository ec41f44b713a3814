/*
 * Runs on each edit-mode change. It sets the scroll container's bottom margin and works out the
 * height left for the image. It then lays the current image out again through
 * activity.layoutForRotation, using the edit panel's width and that width scaled by the image's
 * aspect ratio. ImageLayoutObserver does the same sizing when the list model changes.
 */
package app.publish.image.actions

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import common.util.display.DensityUtils

class EditModeObserver(
    private val activity: ImageEditorActivity,
    private val containerHeight: Int,
) : Observer<Boolean> {
    override fun onChanged(editMode: Boolean) {
        // Read when the value changes, so it is the panel's width as last laid out.
        val maxWidth = activity.findViewById<FrameLayout>(ViewIds.editPanel).width
        // The branches are in the opposite order to ImageLayoutObserver: not editing reserves
        // DensityUtils.dpToPx(activity, 24) at the bottom.
        val availableHeight = if (!editMode) {
            activity.findViewById<ScrollView>(ViewIds.scrollContainer).run {
                // For example, with containerHeight 1600, paddingTop 100 and dpToPx(activity, 24)
                // giving 72, the available height is 1428.
                containerHeight - paddingTop - DensityUtils.dpToPx(activity, 24)
            }.also {
                // The cast throws if the scroll container's parent does not use
                // LinearLayout.LayoutParams. Setting layoutParams back makes the view request a
                // new layout.
                activity.findViewById<ScrollView>(ViewIds.scrollContainer).layoutParams.apply {
                    this as LinearLayout.LayoutParams
                    bottomMargin = DensityUtils.dpToPx(activity, 24)
                }.let {
                    activity.findViewById<ScrollView>(ViewIds.scrollContainer).layoutParams = it
                }
            }
        } else {
            activity.findViewById<ScrollView>(ViewIds.scrollContainer).run {
                containerHeight - paddingTop
            }.also {
                activity.findViewById<ScrollView>(ViewIds.scrollContainer).layoutParams.apply {
                    this as LinearLayout.LayoutParams
                    bottomMargin = DensityUtils.dpToPx(activity, 0)
                }.let {
                    activity.findViewById<ScrollView>(ViewIds.scrollContainer).layoutParams = it
                }
            }
        }
        // With no edit model or no image model, the margin is still changed but the image is not
        // laid out again.
        activity.viewModel.getEditModel(activity.epoxyId)?.imageModel?.let { trackCardModel ->
            val maxHeight = (maxWidth.toFloat() * (trackCardModel.height
                .toFloat() / trackCardModel.width)).toInt()
            activity.layoutForRotation(
                trackCardModel,
                availableHeight,
                maxWidth,
                maxHeight,
                activity.rotation
            )

        }
    }
}
