/*
 * Removes the screen guide on any app event, whatever its value.
 */
package app.detail.guide

import androidx.lifecycle.Observer

class ScreenGuideObserver(private val holder: ScreenGuideHolder) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        holder.removeGuideView()
    }
}
