/*
 * Expands the video holder. Each animation frame makes it visible and sets its height to maxHeight
 * times the animated fraction.
 */
package app.client.core.ui.main.content.profile.aicollection

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.profile.aicollection.ProfileCollectionView

/** Opens the post list: its height follows the animated fraction up to [maxHeight] pixels. */
class ExpandHolderListener(
    private val view: ProfileCollectionView,
    private val params: LinearLayout.LayoutParams,
    private val maxHeight: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val holder = view.findViewById<View>(R.id.collectionVideoHolder)
        // Setting VISIBLE on every frame undoes the GONE a finished collapse leaves. For example,
        // maxHeight 300 at 0.4 gives 120 px.
        holder.visibility = View.VISIBLE
        params.height = (maxHeight * (animation.animatedValue as Float)).toInt()
        holder.layoutParams = params
    }
}
