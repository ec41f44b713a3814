/*
 * Shows page titles in the Yoda title bar as a single ellipsized line with equal side padding and
 * a color chosen from the page's request. setTitle reuses the text view that holds the center
 * position id, or builds and installs one, and both paths finish in updateTitle. A "fixed" top bar
 * position is ignored, and other positions go to the base class.
 */
package app.webview.manager

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.manager.DefaultTitleBarManager
import com.kwai.yoda.model.ButtonParams
import com.kwai.yoda.util.ColorUtil
import com.kwai.yoda.util.YodaLogUtil
import com.kwai.yoda.view.YodaTitleBar
import com.kwai.yoda.view.YodaWebTitleBar
import com.zensarel.hlg.R
import common.util.display.DensityUtils

class WebTitleBarManager(
    view: View?,
    private val webView: YodaBaseWebView?
) :
    DefaultTitleBarManager(view, webView) {
    /**
     * This is null when no root view was given or the root lacks yoda_titlebar. setTitle then logs
     * an error and skips the final setPageTitle call.
     */
    var mTitleBar: YodaTitleBar? = view?.findViewById(R.id.yoda_titlebar)

    override fun setTitle(buttonParams: ButtonParams) {
        if (mTitleBar == null) {
            YodaLogUtil.e(WebTitleBarManager::class.java.simpleName, "")
        }
        val title = mTitleBar?.findViewById<TextView>(ButtonParams.PositionId.CENTER.mPositionId)

        if (title == null) {
            val textView = YodaWebTitleBar.Builder(mTitleBar?.context)
                .buildTitleTextView()
            updateTitle(textView, buttonParams)
            // Tagging the new view with the center id lets the lookup above find it next time, so
            // later titles update it instead of adding another view.
            textView.id = ButtonParams.PositionId.CENTER.mPositionId
            mTitleBar?.setPageTitle(textView)
        } else {
            updateTitle(title, buttonParams)
        }
    }

    override fun setTopBarPosition(position: String?) {
        if (position != "fixed") {
            super.setTopBarPosition(position)
        }
    }

    override fun updateTitle(textView: TextView, buttonParams: ButtonParams) {
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        // An empty title keeps whatever text is already shown.
        if (!com.kwai.middleware.azeroth.utils.TextUtils.isEmpty(buttonParams.mTitle)) {
            textView.text = buttonParams.mTitle
        }
        // The same 60 dp goes on the left and the right, keeping the title centered. At density
        // 2.0 that is 120 px per side.
        DensityUtils.dpToPxFloat(
            textView.context, 60f
        ).let {
            textView.setPadding(
                it,
                0, DensityUtils.dpToPxFloat(
                    textView.context, 60f
                ), 0
            )
        }

        // "dark" takes the launch model's titleColor, and any other value such as "#FF0000" is
        // used directly. Strings that fail matchColorString never reach Color.parseColor, which
        // throws on input it cannot parse.
        if (!com.kwai.middleware.azeroth.utils.TextUtils.isEmpty(buttonParams.mTextColor)) {
            if (com.kwai.middleware.azeroth.utils.TextUtils.equals(
                    buttonParams.mTextColor,
                    "dark"
                )
            ) {
                if (ColorUtil.matchColorString(webView?.launchModel?.titleColor)) {
                    textView.setTextColor(Color.parseColor(webView?.launchModel?.titleColor))
                }
            } else {
                if (ColorUtil.matchColorString(buttonParams.mTextColor)) {
                    textView.setTextColor(Color.parseColor(buttonParams.mTextColor))
                }
            }
        }
    }

    companion object
}
