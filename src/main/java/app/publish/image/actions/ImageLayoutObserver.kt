/*
 * Runs on every list-model change. It sizes the scroll container the same way as EditModeObserver,
 * based on the activity's editingState, then lays out the current image for its rotation. Next it
 * makes the sticker panel editable with that image's tag stickers and loads the bitmap with Glide
 * into a MainImageSizedTarget bounded by panel width and available height. Last, it sets the label
 * text. The listModel argument is never read; the data comes from
 * activity.viewModel.getEditModel(activity.epoxyId).
 */
package app.publish.image.actions

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.bumptech.glide.Glide
import com.zensarel.hlg.model.publish.data.PublishActivityListModel
import com.zensarel.hlg.ui.components.ImageLabel
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import common.util.display.DensityUtils

class ImageLayoutObserver(
    val activity: ImageEditorActivity,
    private val containerHeight: Int,
) : Observer<PublishActivityListModel> {
    override fun onChanged(listModel: PublishActivityListModel) {
        // Comparing with true makes an unset (null) editing state count as not editing, so the
        // 24dp branch is taken.
        val availableHeight = if (activity.editingState.value == true) {
            activity.findViewById<ScrollView>(ViewIds.scrollContainer).run {
                containerHeight - paddingTop
            }.also {
                // The cast throws unless the scroll container sits in a LinearLayout. Setting
                // layoutParams back triggers a new layout.
                activity.findViewById<ScrollView>(ViewIds.scrollContainer).layoutParams.apply {
                    this as LinearLayout.LayoutParams
                    bottomMargin = DensityUtils.dpToPx(activity, 0)
                }.let {
                    activity.findViewById<ScrollView>(ViewIds.scrollContainer).layoutParams = it
                }

            }
        } else {
            activity.findViewById<ScrollView>(ViewIds.scrollContainer).run {
                // Outside edit mode, the same DensityUtils.dpToPx(activity, 24) is both taken off the height and
                // set as the bottom margin, so the two stay in step.
                containerHeight - paddingTop - DensityUtils.dpToPx(activity, 24)
            }.also {
                activity.findViewById<ScrollView>(ViewIds.scrollContainer).layoutParams.apply {
                    this as LinearLayout.LayoutParams
                    bottomMargin = DensityUtils.dpToPx(activity, 24)
                }.let {
                    activity.findViewById<ScrollView>(ViewIds.scrollContainer).layoutParams = it
                }
            }
        }
        val maxWidth = activity.findViewById<FrameLayout>(ViewIds.editPanel).width
        // When either model is missing, nothing below runs, but the margin set above stays.
        activity.viewModel.getEditModel(activity.epoxyId)?.let { innerModel ->
            innerModel.imageModel?.let { trackCardModel ->
                val maxHeight = (maxWidth.toFloat() * (trackCardModel.height
                    .toFloat() / trackCardModel.width)).toInt()
                activity.layoutForRotation(
                    trackCardModel,
                    availableHeight,
                    maxWidth,
                    maxHeight,
                    activity.rotation
                )
                // Set on every change, so the panel is editable again after each model update.
                activity.findViewById<StickerPanel>(ViewIds.stickerPanel).editable = true
                activity.findViewById<StickerPanel>(ViewIds.stickerPanel)
                    .tagStickerList = trackCardModel.stickers ?: emptyList()

                // Glide.with(view) ties the request to that view's lifecycle. Here `this` is the
                // observer, passed to the target along with the width and height limits.
                Glide.with(activity.findViewById<AppCompatImageView>(ViewIds.mainImage)).asBitmap()
                    .load(trackCardModel.bitmap)
                    .into(MainImageSizedTarget(activity.findViewById(ViewIds.mainImage), this, maxWidth, availableHeight))
                activity.findViewById<ImageLabel>(ViewIds.label)
                    .setText(trackCardModel.text)
            }
        }
    }
}
