package publish.widgets

import com.zensarel.hlg.ui.components.publish.OverlayView

class OverlayMoveListener(private val overlay: OverlayView) : (Float, Float) -> Unit {

    /**
     * One event can both move the selected point and translate all points.
     */
    override fun invoke(dx: Float, dy: Float) {
        if (overlay.currentSelectIndex != -1) {
            overlay.movePoint(overlay.currentSelectIndex, dx, dy)
        }
        if (overlay.anchorInside) {
            overlay.translatePoints(dx, dy)
        }
    }
}
