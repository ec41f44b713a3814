package app.detail

import android.content.res.Resources

/** Height in px of the system navigation bar, 0 where the system names none. */
class NavHeightProvider : () -> Int {
    override fun invoke(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
