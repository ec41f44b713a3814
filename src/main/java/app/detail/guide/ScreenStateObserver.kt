package app.detail.guide

import androidx.lifecycle.Observer

/** The page's pause request (ScreenGuideHolder) removes the screen guide, as its other events do. */
class ScreenStateObserver(private val holder: ScreenGuideHolder) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        holder.removeGuideView()
    }
}
