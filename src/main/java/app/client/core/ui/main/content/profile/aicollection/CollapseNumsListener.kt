/*
 * Collapses the count line frame by frame. Each update measures the line without limits, sets its
 * height to that height times the fraction, and hides the line at zero.
 */
package app.client.core.ui.main.content.profile.aicollection

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.profile.aicollection.ProfileCollectionView

/** Closes the count line: its height follows the animated fraction down; at 0 it is gone. */
class CollapseNumsListener(
    private val view: ProfileCollectionView,
    private val params: LinearLayout.LayoutParams,
    private val context: Context
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val nums = view.findViewById<View>(R.id.collectionNums)
        val fraction = animation.animatedValue as Float
        // The line is measured on every frame, so its full text height is still known after
        // earlier frames shrank it. For example, 48 px at 0.5 gives 24 px.
        nums.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        params.height = (nums.measuredHeight * fraction).toInt()
        nums.layoutParams = params
        if (fraction <= 0f) nums.visibility = View.GONE
    }
}
