/*
 * Rebuilds the editor screen each time the observed publish model changes. The received value
 * itself is not read; everything comes from the activity and its view model. The editing state
 * sets the scroll container's margin and the height left for the image. The current image model is
 * then laid out for the rotation, and the sticker panel is enabled and filled. Finally the image
 * is loaded from its URI into the main view through LayoutBitmapTarget, and the label text is set.
 */
package app.ui.publish.imageedit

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

class PublishLayoutObserver(val editorActivity: ImageEditorActivity, val topInset: Int) :
    Observer<PublishActivityListModel?> {
    override fun onChanged(item: PublishActivityListModel?) {
        var restHeight: Int
        // A visible edit panel gets no bottom margin. A hidden panel gets a DensityUtils.dpToPx(…, 24) margin,
        // and restHeight subtracts the same amount.
        if (editorActivity.editingState.value == true) {
            val scrollView = editorActivity.findViewById<ScrollView>(ViewIds.scrollContainer)
            scrollView.run {
                (layoutParams as LinearLayout.LayoutParams).apply {
                    bottomMargin = DensityUtils.dpToPx(editorActivity, 0)
                    layoutParams = this
                }
            }
            // Example: topInset 1500 and a top padding of 60 give a restHeight of 1440.
            restHeight = topInset - editorActivity.findViewById<ScrollView>(ViewIds.scrollContainer)
                .paddingTop
        } else {
            val scrollView = editorActivity.findViewById<ScrollView>(ViewIds.scrollContainer)
            scrollView
                .run {
                    (layoutParams as LinearLayout.LayoutParams).apply {
                        bottomMargin = DensityUtils.dpToPx(editorActivity, 24)
                        layoutParams = this
                    }.also {
                        // With the same inputs and 24dp = 63px at density 2.625, restHeight is
                        // 1500 - 60 - 63 = 1377.
                        restHeight = topInset - this.paddingTop - DensityUtils.dpToPx(editorActivity, 24)
                    }
                }
        }
        // The lazy delegate looks up the edit panel on first use, which happens on the next line.
        val layout by lazy { editorActivity.findViewById<FrameLayout>(ViewIds.editPanel) }
        layout.apply {
            // Before the panel is measured its width is 0, which makes displayWidth and the
            // derived height 0.
            val displayWidth = layout.width
            editorActivity.viewModel.getEditModel(editorActivity.epoxyId)?.let {
                it.imageModel?.apply {
                    // Height at the panel width, keeping the aspect ratio. For example, a
                    // 3000x4000 image in a 1080 panel gives 1440.
                    val displayHeight = displayWidth * (height.toFloat() / width)
                    editorActivity.layoutForRotation(
                        this,
                        restHeight,
                        displayWidth,
                        displayHeight.toInt(),
                        editorActivity.rotation
                    )
                    editorActivity.findViewById<StickerPanel>(ViewIds.stickerPanel)
                        .editable = true
                    val stickerPanel = editorActivity.findViewById<StickerPanel>(ViewIds.stickerPanel)
                    // A null sticker list replaces the panel's stickers with an empty list rather
                    // than keeping the old ones.
                    stickerPanel.tagStickerList = stickers ?: emptyList()


                    // Loads imageUri, not the bitmap in imageModel.
                    Glide.with(editorActivity.findViewById<AppCompatImageView>(ViewIds.mainImage))
                        .asBitmap()
                        .load(imageUri)
                        .into(
                            LayoutBitmapTarget(
                                editorActivity.findViewById(ViewIds.mainImage),
                                this@PublishLayoutObserver, displayWidth, restHeight
                            )
                        )
                    // The label text is set only after the layout and the image load have been
                    // started.
                    editorActivity.findViewById<ImageLabel>(ViewIds.label).setText(text)

                }
            }
        }
    }

}
