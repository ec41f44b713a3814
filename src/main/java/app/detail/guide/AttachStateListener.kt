/*
 * Defers showing the multi-column guide until the container attaches to a window, then unregisters
 * itself so it fires once.
 */
package app.detail.guide

import android.view.View

class AttachStateListener(private val view: View, private val holder: MultiListGuideHolder) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        holder.show()
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
