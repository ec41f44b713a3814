/*
 * Turns the touch x position in the star row into a rating from 1 to 5. Each 38dp band makes the
 * highlight images for that many stars visible, then posts the matching selector, which calls
 * handleGradeResult on the dialog. Every touch event the listener receives repeats this.
 */
package app.dialog.ui

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.R
import com.zensarel.hlg.ui.components.dialog.GradeDialog
import com.velbeno.gifshow.base.dip2px

/** GradeDialog 中按触摸位置点亮星星，每颗星宽 38dp */
class GradeStarTouchListener(val dialog:GradeDialog) :View.OnTouchListener{
    /**
     * event.x is measured from the touched view's left edge, so the bands start at that edge.
     */
    override fun onTouch(p0: View, event: MotionEvent): Boolean {
        val x = event.x
        // Both ends of each band are inclusive and earlier branches are tried first, so x exactly
        // at 38dp gives one star. Negative x or x past 190dp, such as 200dp, matches no branch and
        // changes nothing.
        if (x >= dialog.context.dip2px(0f) && x <= dialog.context.dip2px(38f)) {
            listOf(dialog.findViewById<AppCompatImageView>(R.id.start1_bg)).forEach {
                it.visibility = View.VISIBLE
            }
            // The selector is posted rather than run at once, so handleGradeResult runs on a later
            // main-thread pass, after this handler returns.
            dialog.findViewById<AppCompatImageView>(R.id.start1_bg).post (StarOneSelector(this))
        } else if (x >= dialog.context.dip2px(38f) && x <= dialog.context.dip2px(76f)) {
            listOf(dialog.findViewById<AppCompatImageView>(R.id.start1_bg), dialog.findViewById<AppCompatImageView>(R.id.start2_bg)
            ).forEach {
                it.visibility = View.VISIBLE
            }
            dialog.findViewById<AppCompatImageView>(R.id.start2_bg).post(StarTwoSelector(this))
        } else if (x >= dialog.context.dip2px(76f) && x <= dialog.context.dip2px(114f)) {
            listOf(dialog.findViewById<AppCompatImageView>(R.id.start1_bg),dialog.findViewById<AppCompatImageView>(R.id.start2_bg),
               dialog.findViewById<AppCompatImageView>(R.id.start3_bg)).forEach { it.visibility = View.VISIBLE }
            dialog.findViewById<AppCompatImageView>(R.id.start3_bg).post (StarThreeSelector(this))
        } else if (x >= dialog.context.dip2px(114f) && x <= dialog.context.dip2px(152f)) {
            listOf(dialog.findViewById<AppCompatImageView>(R.id.start1_bg),dialog.findViewById<AppCompatImageView>(R.id.start2_bg),
            dialog.findViewById<AppCompatImageView>(R.id.start3_bg),dialog.findViewById<AppCompatImageView>(R.id.start4_bg)
           ).forEach { it.visibility = View.VISIBLE }
            dialog.findViewById<AppCompatImageView>(R.id.start4_bg).post (StarFourSelector(this))
        } else if (x >= dialog.context.dip2px(152f) && x <= dialog.context.dip2px(190f)) {
            listOf(dialog.findViewById<AppCompatImageView>(R.id.start1_bg),dialog.findViewById<AppCompatImageView>(R.id.start2_bg),
                dialog.findViewById<AppCompatImageView>(R.id.start3_bg),dialog.findViewById<AppCompatImageView>(R.id.start4_bg),
                dialog.findViewById<AppCompatImageView>(R.id.start5_bg)
            ).forEach { it.visibility = View.VISIBLE }
            dialog.findViewById<AppCompatImageView>(R.id.start5_bg).post(StarFiveSelector(this))
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }

}
