/*
 * Handles a tap at a point on the sticker area. It logs the tag-button event, converts the point
 * to the container's normalized coordinates and opens tag search, handing it a
 * TagStickerPlaceAction built from this action and the converted position.
 */
package com.zensarel.hlg.ui.publish.editor.image

import android.graphics.Point
import android.os.Bundle

import com.zensarel.hlg.R
import app.event.EventTracker
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import app.tagsearch.TagSearchNavigator

class StickerPointAction(val activity: ImageEditorActivity): (Point)->Unit {

    override fun invoke(point: Point) {
        val param = Bundle()
        param.putString("task_id", activity.createId)
        EventTracker.trackEvent("TAG_BUTTON", "2130007", param)

        val stickerPanel = activity
            .findViewById<StickerPanel>(R.id.stickerPanel)

        // The position is computed before the search opens and travels with the place action
        // passed to it.
        val viewPosition = stickerPanel.stickerContainerLayout.toNormalizedPoint(point)
        // 通过导航器显示搜索界面
        TagSearchNavigator
            .showTagSearch(
                activity.supportFragmentManager,
                activity.createId,
                TagStickerPlaceAction(
                    this,
                    viewPosition
                )
            )
    }
}
