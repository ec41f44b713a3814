/*
 * Expands the count line. Each frame shows the line, measures its text without limits and sets its
 * height to that height times the animated fraction.
 */
package app.client.core.ui.main.content.profile.aicollection

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.profile.aicollection.ProfileCollectionView

/** Opens the count line: its height follows the animated fraction up to the height its text needs. */
class ExpandNumsListener(
    private val view: ProfileCollectionView,
    private val params: LinearLayout.LayoutParams,
    private val context: Context
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val nums = view.findViewById<View>(R.id.collectionNums)
        nums.visibility = View.VISIBLE
        // The line is measured on every frame because the height set in the previous frame does
        // not limit an unspecified measure. For example, 40 px at 0.25 gives 10 px.
        nums.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        params.height = (nums.measuredHeight * (animation.animatedValue as Float)).toInt()
        nums.layoutParams = params
    }
}
