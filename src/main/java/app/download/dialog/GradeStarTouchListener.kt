/*
 * Turns a horizontal touch position on the star row into a grade from 1 to 5. The row is split
 * into bands 38dp wide, converted to pixels with dip2px, and each band maps to a star count. The
 * listener makes that many star backgrounds visible. It then posts the matching GradeSelect
 * runnable, which calls the dialog's handleGradeResult with that count.
 */
package app.download.dialog

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.dialog.GradeDialog
import com.velbeno.gifshow.base.dip2px

class GradeStarTouchListener(val dialog: GradeDialog) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        val touchX = motionEvent.x
        // The band edges are recomputed from the dialog's context on every event. Only the 0, 38,
        // 76, 114, 152 and 190 dp bounds are used.
        val x0Px = dip2px(dialog.context, 0f)
        val x38Px = dip2px(dialog.context, 38f)
        val x76Px = dip2px(dialog.context, 76f)
        val x114Px = dip2px(dialog.context, 114f)
        val x152Px = dip2px(dialog.context, 152f)
        val x190Px = dip2px(dialog.context, 190f)

        // Each 38dp band of the touch position lights up one more star.
        if (touchX in x0Px..x38Px) {
            // The ranges are inclusive and share endpoints, so a touch exactly on a boundary goes
            // to the lower band, because the earlier branch matches first. A touch left of 0 or
            // right of the 190dp bound matches no branch and changes nothing.
            dialog.findViewById<AppCompatImageView>(ViewIds.start1_bg).visibility = View.VISIBLE
            dialog.findViewById<AppCompatImageView>(ViewIds.start1_bg).post(
                GradeSelectOneRunnable(this)
            )
        } else if (touchX in x38Px..x76Px) {
            // Example: a touch between the 38dp and 76dp bounds shows stars one and two and posts
            // a grade of 2. Stars are only made visible here and never hidden, so moving back to a
            // lower band leaves the higher stars showing.
            listOf(
                dialog.findViewById<AppCompatImageView>(ViewIds.start1_bg),
                dialog.findViewById<AppCompatImageView>(ViewIds.start2_bg),
            ).forEach {
                it.visibility = View.VISIBLE
            }
            // post queues the runnable on the view's UI thread, so handleGradeResult runs after
            // this touch callback has returned, not inside it.
            dialog.findViewById<AppCompatImageView>(ViewIds.start2_bg).post(
                GradeSelectTwoRunnable(this)
            )
        } else if (touchX in x76Px..x114Px) {
            listOf(
                dialog.findViewById<AppCompatImageView>(ViewIds.start1_bg),
                dialog.findViewById<AppCompatImageView>(ViewIds.start2_bg),
                dialog.findViewById<AppCompatImageView>(ViewIds.start3_bg),
            ).forEach {
                it.visibility = View.VISIBLE
            }
            dialog.findViewById<AppCompatImageView>(ViewIds.start3_bg).post(
                GradeSelectThreeRunnable(this)
            )
        } else if (touchX in x114Px..x152Px) {
            listOf(
                dialog.findViewById<AppCompatImageView>(ViewIds.start1_bg),
                dialog.findViewById<AppCompatImageView>(ViewIds.start2_bg),
                dialog.findViewById<AppCompatImageView>(ViewIds.start3_bg),
                dialog.findViewById<AppCompatImageView>(ViewIds.start4_bg),
            ).forEach {
                it.visibility = View.VISIBLE
            }
            dialog.findViewById<AppCompatImageView>(ViewIds.start4_bg).post(
                GradeSelectFourRunnable(this)
            )
        } else if (touchX in x152Px..x190Px) {
            listOf(
                dialog.findViewById<AppCompatImageView>(ViewIds.start1_bg),
                dialog.findViewById<AppCompatImageView>(ViewIds.start2_bg),
                dialog.findViewById<AppCompatImageView>(ViewIds.start3_bg),
                dialog.findViewById<AppCompatImageView>(ViewIds.start4_bg),
                dialog.findViewById<AppCompatImageView>(ViewIds.start5_bg),
            ).forEach {
                it.visibility = View.VISIBLE
            }
            dialog.findViewById<AppCompatImageView>(ViewIds.start5_bg).post(
                GradeSelectFiveRunnable(this)
            )
        }
        // Returning false leaves the event unconsumed. Because the event action is never checked,
        // down, move and up events that land in a band each post a grade.
        return false
    }
}
