/*
 * Toggles an editable tag sticker between state 0 and state 1 when it is clicked, and shifts its
 * stored horizontal position by the icon's width. The offset is expressed as a fraction of the
 * container width. It then notifies the container and requests a new layout.
 */
package publish.sticker.panel.tag

import android.view.View
import android.widget.LinearLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.publish.sticker.StickerContainerLayout
import com.zensarel.hlg.ui.components.publish.sticker.business.TagStickerView

internal class TagStickerClickListener(
    private val stickerView: TagStickerView
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // Non-editable stickers ignore the click here; TagStickerLinkClickListener handles their
        // clicks instead.
        if (!stickerView.isEditable) return
        
        // State 0 becomes 1, and any other state becomes 0. Position and data change only if
        // changeState accepts the new state.
        if (stickerView.changeState(if (stickerView.currentState == 0) 1 else 0)) {
            when (stickerView.currentState) {
                0 -> {
                    // Moves x right by the icon width ratio. For example, icon 50 and container
                    // 1000 turn 0.2 into 0.25. With a null data, the position is left unchanged.
                    stickerView.data?.let { data ->
                        val centerX = data.x + (stickerView.findViewById<LinearLayout>(R.id.icon).width.toFloat() / (stickerView.parent as StickerContainerLayout).width)
                        
                        // 确保贴纸不会超出右边界
                        val maxX = 1f - (stickerView.width.toFloat() / (stickerView.parent as StickerContainerLayout).width)
                        // Clamps x to maxX: a 300-wide sticker in a 1000-wide container caps x at
                        // 0.7.
                        val newX = if (centerX > maxX) maxX else centerX
                        
                        stickerView.data = data.copy(
                            x = newX,
                            state = stickerView.currentState
                        )
                    }
                }
                // Moves x left by the same ratio, so 0.2 becomes 0.15; results below 0 are clamped
                // to 0.
                1 -> {
                    stickerView.data?.let { data ->
                        val centerX = data.x - (stickerView.findViewById<LinearLayout>(R.id.icon).width.toFloat() / (stickerView.parent as StickerContainerLayout).width)
                        
                        // 确保贴纸不会超出左边界
                        val newX = if (centerX < 0f) 0f else centerX
                        
                        stickerView.data = data.copy(
                            x = newX,
                            state = stickerView.currentState
                        )
                    }
                }
            }
            
            (stickerView.parent as StickerContainerLayout).stickerFinish?.invoke(stickerView)
            // This runs after the container's stickerFinish callback, if one is set, has received
            // the updated sticker. The parent must be a StickerContainerLayout, or the casts above
            // throw.
            stickerView.requestLayout()
        }
    }
}
