/*
 * Finds bottomView in the fragment's view, casts it to DetailBottomView and resets its share
 * state.
 */
package app.detail.image

import android.view.View
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.detail.DetailBottomView
import app.detail.fragment.ImageDetailFragment

class HideBottomViewAction(val fragment: ImageDetailFragment) : () -> Unit {

    override fun invoke() {
        (fragment.view?.findViewById<View>(R.id.bottomView) as DetailBottomView).resetShare()
    }
}
