/*
 * Any click on the attached view runs the guide view's callback if one is set; when the callback
 * is null, the click does nothing.
 */
package app.ui.detail.listeners

import android.view.View
import com.zensarel.hlg.ui.components.garnebex.DetailGuideView

/**
 * 实现[onClick]方法，直接调用[DetailGuideView.callback]
 *
 * 用于[DetailGuideView]中
 */
class DetailGuideClickListener(val view: DetailGuideView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        view.callback?.invoke()
    }
}
