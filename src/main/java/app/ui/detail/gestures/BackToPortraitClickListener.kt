/*
 * On click, reports a back action through the view's reporter, then invokes its back-to-portrait
 * callback with 1; each step is skipped if null.
 */
package app.ui.detail.gestures

import android.view.View
import com.zensarel.hlg.ui.components.detail.HorizontalContentView

class BackToPortraitClickListener(
    val view: HorizontalContentView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        view.reporter?.reportBack()
        view.backToPortrait?.invoke(1)
    }

}
