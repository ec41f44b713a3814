/*
 * Shows a centered, vertical error-state layout and connects a caller's retry callback to its
 * try-again text. getViewById caches child views it has found in a map created on first use, so
 * repeat lookups do not search the view tree again.
 */
package com.zensarel.hlg.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.flutter.channel.ViewIds
import app.flutter.channel.ui.TryAgainListener
import com.zensarel.hlg.R

class NetWorkErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.layout_network_error_state, this)
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
    }

    /**
     * The inflated layout must contain ViewIds.tryAgain; if it does not, the !! throws a
     * NullPointerException before any listener is set.
     */
    fun setTryAgain(clickListener: (View) -> Unit) {
        (getViewById<AppCompatTextView>(ViewIds.tryAgain))!!.setOnClickListener(TryAgainListener(this, clickListener))
    }

    private var cachedViews: HashMap<Int, View>? = null

    private fun <T : View> getViewById(viewId: Int): T? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        // A cached null counts as a miss, so an id that was not found is searched for again on
        // each call.
        val findViewById = cachedViews!![viewId]
        return if (findViewById == null) {
            val viewById = findViewById<T>(viewId)
            cachedViews!![viewId] = viewById
            viewById
        } else {
            findViewById as? T
        }
    }
}
