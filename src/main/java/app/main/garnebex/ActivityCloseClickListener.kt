/*
 * Click listener that finishes the given SubRecommendActivity whenever a view it is attached to is
 * clicked.
 */
package app.main.garnebex

import android.view.View
import com.zensarel.hlg.ui.main.SubRecommendActivity

class ActivityCloseClickListener(val activity: SubRecommendActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
