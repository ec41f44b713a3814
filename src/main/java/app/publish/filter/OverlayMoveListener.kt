/*
 * Turns drag deltas into overlay edits: a selected point moves by dx, dy, and when the anchor is
 * inside, the whole shape is also translated, so one call can do both.
 */
package app.publish.filter

import com.zensarel.hlg.ui.components.publish.OverlayView

/**
* 移动编辑框监听器
*/
class OverlayMoveListener(private val overlay: OverlayView) : (Float, Float) -> Unit {
    /** 移动编辑框 */
    fun moveOverlay(dx: Float, dy: Float){
        // 移动选中的散点
        if(overlay.currentSelectIndex != -1) {
            overlay.movePoint(overlay.currentSelectIndex, dx, dy)
        }

        // 移动整个矩形
        if(overlay.anchorInside){
            overlay.translatePoints(dx,dy)
        }
    }

    override fun invoke(dx: Float, dy: Float) {
        moveOverlay(dx, dy)
    }
}
