/*
 * Keeps the status bar visible above the page when it asks for a "fixed" position, and leaves
 * every other position to the library default.
 */
package app.webview.manager

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.manager.DefaultStatusBarManager
import com.zensarel.hlg.R

class FixedStatusBarManager(activity: Activity?, view: YodaBaseWebView?) :
    DefaultStatusBarManager(activity, view) {
    override fun setPosition(position: String?) {
        if (position == "fixed") {
            defaultStatusBarUI()
            // Hides the status_space spacer view, which must exist in the activity layout or this
            // line throws.
            mActivity.findViewById<View>(R.id.status_space)
                .isVisible = false
            mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val window: Window = mActivity.window
            val decorView = window.decorView
            val option = 0
            // Zero clears every system UI visibility flag, undoing earlier fullscreen or
            // layout-behind-bar flags.
            decorView.systemUiVisibility = option
        } else super.setPosition(position)
    }
}
