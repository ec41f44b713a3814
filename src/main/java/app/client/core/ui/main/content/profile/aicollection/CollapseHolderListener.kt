package app.client.core.ui.main.content.profile.aicollection

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.profile.aicollection.ProfileCollectionView

/** Closes the post list: its height follows the animated fraction down from [maxHeight]; at 0 it is gone. */
class CollapseHolderListener(
    private val view: ProfileCollectionView,
    private val params: LinearLayout.LayoutParams,
    private val maxHeight: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val holder = view.findViewById<View>(R.id.collectionVideoHolder)
        val fraction = animation.animatedValue as Float
        params.height = (maxHeight * fraction).toInt()
        holder.layoutParams = params
        if (fraction <= 0f) holder.visibility = View.GONE
    }
}
