/*
 * Handles the tag tool button. It logs the tag-button event and shows a short toast when the main
 * image is too short. Otherwise it opens tag search and, for the tag sticker chosen there, builds
 * a TagStickerView and adds it to the sticker container.
 */
package com.zensarel.hlg.ui.publish.editor.image

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import app.toast.ToastUtils
import com.zensarel.hlg.R
import app.event.EventTracker
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import com.zensarel.hlg.ui.components.publish.sticker.business.TagStickerView
import app.tagsearch.TagSearchNavigator

import org.jetbrains.anko.dip

class TagToolAction(private val activity: ImageEditorActivity):() -> Unit {

    override fun invoke() {
        val param = Bundle()
        param.putString("task_id", activity.createId)
        EventTracker.trackEvent("TAG_BUTTON", "2130007", param)

        val mainImage = activity.findViewById<AppCompatImageView>(
            R.id.mainImage
        )
        // The limit is 104 dp converted to pixels for this screen; for example, at density 2 an
        // image 208 px tall or shorter is rejected.
        if (mainImage.height <= activity.dip(104)) {
            val toast = Toast.makeText(
                activity,
                R.string.tag_position_limit,
                Toast.LENGTH_SHORT
            )
            ToastUtils.show(toast)
            return
        }

        // Unlike StickerPointAction, no position is passed; the callback receives only the chosen
        // TagSticker.
        TagSearchNavigator
            .showTagSearch(
                activity.supportFragmentManager,
                activity.createId
            ) { tagSticker: TagSticker ->

                val tagStickerView = TagStickerView(activity)
                tagStickerView.setData(tagSticker)

                activity
                    .findViewById<StickerPanel>(R.id.stickerPanel)
                    .stickerContainerLayout
                    .addSticker(tagStickerView){
                        //刷新一下 tag sticker
                        activity.applyStickerChanges()
                    }

            }
    }
}
