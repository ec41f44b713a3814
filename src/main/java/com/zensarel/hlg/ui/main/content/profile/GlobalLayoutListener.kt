package com.zensarel.hlg.ui.main.content.profile

import android.view.View
import android.view.ViewTreeObserver
import app.flutter.channel.ViewIds

/**
 * Sets the list up once it has been measured, then removes itself.
 */
class GlobalLayoutListener(private val fragment: ProfileFeedBaseFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val mainList = fragment.view?.findViewById<View>(ViewIds.mainList) ?: return
        if (mainList.width > 0) {
            fragment.setupFeedList()
            fragment.setupErrorRetry()
            mainList.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
