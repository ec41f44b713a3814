package app.util

import android.view.View
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object ViewUtils {
    /** The nearest ancestor (or the view itself) that scrolls its content; null if none. */
    @JvmStatic
    fun findScrollParent(view: View?): View? {
        var current: View? = view
        while (current != null) {
            if (current is RecyclerView || current is ScrollView || current is NestedScrollView ||
                current is AbsListView || current is ViewPager2
            ) return current
            current = current.parent as? View
        }
        return null
    }
}
