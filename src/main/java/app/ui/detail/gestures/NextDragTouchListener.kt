/*
 * Lets the user drag the nextButton view around the NextLayout and turns a short, nearly still
 * touch into a click. ACTION_DOWN stops any running layout animator, blocks parent interception,
 * and records the local and raw touch points and the time. ACTION_MOVE shifts the view by the
 * offset from the recorded local point, clamped inside the safe insets. ACTION_UP either clicks,
 * saves the position when the view sits on a side edge, or calls snapToNearestEdge.
 */
package app.ui.detail.gestures

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import app.base.LocalStore
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.NextLayout

class NextDragTouchListener(val layout: NextLayout) : View.OnTouchListener {

    /**
     * Touch point in v's own coordinates at ACTION_DOWN, and -1 before any down. It is not
     * refreshed during moves, so each move offset is event.x - dx.
     */
    var dx: Float = -1f
    var dy: Float = -1f
    /**
     * Raw screen coordinates at ACTION_DOWN, used only to test whether the finger stayed within 10
     * px for the click check.
     */
    var rdx: Float = -1f
    var rdy: Float = -1f
    /**
     * Wall-clock millis at ACTION_DOWN, compared against a 300 ms click window on release.
     */
    var downTime: Long = -1

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops an in-progress layout animation so that it no longer drives the view once
                // the finger takes over.
                if (layout.animator != null && layout.animator!!.isRunning) {
                    layout.animator?.cancel()
                }
                // Keeps ancestors from intercepting the gesture until ACTION_UP releases them.
                layout.requestDisallowInterceptTouchEvent(true)
                dx = event.x
                dy = event.y
                rdx = event.rawX
                rdy = event.rawY
                downTime = System.currentTimeMillis()
                // Returning true for DOWN is what makes later MOVE and UP events arrive here.
                return true
            }

            // New x is x + (event.x - dx), clamped to [safeStart, width - buttonWidth - safeEnd].
            // For example, width 1080, button 200 and safeEnd 40 give a right limit of 840. y is
            // clamped the same way with safeTop and safeBottom.
            MotionEvent.ACTION_MOVE -> {
                (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x = when {
                    (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x + event.x - dx < layout.safeStart -> layout.safeStart.toFloat()
                    (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x + event.x - dx > layout.width - (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).width - layout.safeEnd -> (layout.width - (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).width - layout.safeEnd).toFloat()
                    else -> (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x + event.x - dx
                }
                (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).y = when {
                    (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).y + event.y - dy < layout.safeTop -> layout.safeTop.toFloat()
                    (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).y + event.y - dy > layout.height - (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).height - layout.safeBottom -> (layout.height - (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).height - layout.safeBottom).toFloat()
                    else -> (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).y + event.y - dy
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Lets ancestors intercept again now that the gesture is over.
                layout.requestDisallowInterceptTouchEvent(false)
                // 短按且几乎没有移动时视为点击
                if (System.currentTimeMillis() - downTime <= 300 && event.rawX - rdx < 10 && event.rawX - rdx > -10 && event.rawY - rdy < 10 && event.rawY - rdy > -10) {
                    (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).performClick()
                    // A click consumes the event and skips the position handling below.
                    return true
                } else {
                    // Exact equality only holds when the MOVE clamp pinned x to a side limit. In
                    // that case, x and y are saved under the keys NextInitLayoutListener reads
                    // back.
                    if ((layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x == layout.safeStart.toFloat() || (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x == (layout.width - (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).width - layout.safeEnd).toFloat()) {
                        val mmkv = LocalStore.KvStore.mmkv()
                        mmkv.putFloat("next_layout_location_x", (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x)
                        val mmkv1 = LocalStore.KvStore.mmkv()
                        mmkv1.putFloat("next_layout_location_y", (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).y)
                    } else {
                        // Off-edge releases are handed to the layout's snap, and nothing is saved
                        // here.
                        layout.snapToNearestEdge()
                    }
                }
            }
        }
        // A non-click ACTION_UP and any other action fall through to return false.
        return false
    }
}
