package app.core.main.ui.search

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.zensarel.hlg.ui.search.SearchActivity

/** A tap on the clear icon at the end of the box empties it; the icon is as wide as the search icon. */
class SearchTouchListener(private val activity: SearchActivity, private val searchIcon: Drawable) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val edit = v as EditText
        if (event.action != MotionEvent.ACTION_UP || edit.compoundDrawables[2] == null) return false
        if (event.x < edit.width - edit.paddingRight - searchIcon.bounds.width()) return false
        edit.setText("")
        edit.requestFocus()
        return true
    }
}
