/*
 * Consumes only a finger lift on clearIcon; every other touch returns false, so the EditText keeps
 * handling it.
 */
package app.shared.core.ui.tagsearch

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.zensarel.hlg.ui.tagsearch.TagSearchActivity

/** A tap on the clear icon at the end of the box empties it. */
class SearchTouchListener(
    private val activity: TagSearchActivity,
    private val clearIcon: Drawable
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val edit = v as EditText
        // Index 2 is the right-hand drawable, and it is compared by identity with clearIcon.
        if (event.action != MotionEvent.ACTION_UP || edit.compoundDrawables[2] !== clearIcon) return false
        // Example of the hit zone: width 600, paddingRight 20 and icon 48 accept x from 532.
        if (event.x < edit.width - edit.paddingRight - clearIcon.bounds.width()) return false
        edit.setText("")
        return true
    }
}
