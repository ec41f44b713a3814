package app.main.core.util

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

object TouchOutsideHelper {
    /** Whether [ev] lands outside the focused text field [view] (so the keyboard may close). */
    fun isTouchOutside(view: View?, ev: MotionEvent): Boolean {
        if (view !is EditText) return false
        val loc = IntArray(2)
        view.getLocationInWindow(loc)
        return ev.x < loc[0] || ev.x > loc[0] + view.width || ev.y < loc[1] || ev.y > loc[1] + view.height
    }
}
