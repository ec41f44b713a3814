/*
 * Sets the bottom view's collectInflated flag once the observed ViewStub has inflated its layout.
 */
package app.detail

import android.view.View
import android.view.ViewStub
import com.zensarel.hlg.ui.detail.DetailBottomView

class DetailBottomInflateListener(private val bottomView: DetailBottomView) :
    ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        bottomView.collectInflated = true
    }
}
