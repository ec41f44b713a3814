/*
 * Closes the given activity whenever the view it is set on is clicked.
 */
package app.garnebex

import android.view.View
import com.zensarel.hlg.ui.main.SubRecommendActivity

/**
 * 点击时关闭 SubRecommendActivity
 */
class FinishOnClickListener(private val activity: SubRecommendActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // 关闭Activity
        activity.finish()
    }
}
